package gov.va.med.ciss.userManagement.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A named application setting stored as a name and value pair; parameters are identified by
 * name.
 */
@Entity
@Table(name="UM_APPLICATION_PARAMETER", schema="UM")
@AttributeOverrides( {
	@AttributeOverride(name="id", column=@Column(name="UM_APPLICATION_PARAMETER_ID"))
})
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class ApplicationParameter extends AbstractUMPersistentWithVersion<ApplicationParameter> 
{
	@SuppressWarnings("unused")
	private final static Logger log = LoggerFactory.getLogger(ApplicationParameter.class);
	private static final long serialVersionUID = 2190870513476352311L;

	private String name;
	private String value;

	/**
	 * Constructs an empty parameter, as JPA requires.
	 */
	public ApplicationParameter()
	{}
	
	/**
	 * Two parameters are equal when their names are equal.
	 * 
	 * @param o the parameter to compare with
	 * @return true if the names are equal
	 */
	@Override
	public boolean requiredEquals(ApplicationParameter o) 
	{
		return new EqualsBuilder()
			.append(getName(), o.getName())
			.isEquals();
	}

	/**
	 * Hashes the name used by requiredEquals, so equal objects get equal hash codes.
	 * 
	 * @return the hash code
	 */
	@Override
	public int requiredHashCode() 
	{
		return new HashCodeBuilder()
			.append(getName())
			.toHashCode();
	}

	@Column(name="PARAMETER_NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name="PARAMETER_VALUE")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
