package gov.va.med.ciss.userManagement.model.lookup;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A named piece of user interface content in the UM schema. The name matches a
 * {@link UMTemplateType} name and the body holds the content shown for it.
 */
@Entity
@Table(name="UM_TEMPLATE", schema="UM")
@AttributeOverrides( {
	@AttributeOverride(name="id", column=@Column(name="UM_TEMPLATE_ID"))
})
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class UMTemplate extends AbstractUMPersistentWithVersion<UMTemplate> implements Comparable<UMTemplate>
{
	private static final long serialVersionUID = -1842379012856690217L;
	
	private String name;
	private String body2;

	/**
	 * Constructs an empty template, as JPA requires.
	 */
	public UMTemplate()
	{}

	// Templates are equal by name alone.
	@Override
	protected boolean requiredEquals(UMTemplate oo)
	{
		return new EqualsBuilder().append(getName(), oo.getName()).isEquals();
	}

	// Hashes the same name used by requiredEquals.
	@Override
	protected int requiredHashCode()
	{
		return new HashCodeBuilder().append(getName()).toHashCode();
	}

	/**
	 * Orders templates by name.
	 * 
	 * @param t the template we are comparing to.
	 * 
	 * @return 0 if the names are equal, otherwise a negative or positive number
	 */
	@Override
	public int compareTo(UMTemplate t)
	{
		return new CompareToBuilder().append(getName(), t.getName()).toComparison();
	}

	// Holds a UMTemplateType name, e.g. "userManagementFooterContent".
	@Column(name="NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name="BODY2", length=4000)
	public String getBody2() {
		return body2;
	}

	public void setBody2(String body2) {
		this.body2 = body2;
	}
}
