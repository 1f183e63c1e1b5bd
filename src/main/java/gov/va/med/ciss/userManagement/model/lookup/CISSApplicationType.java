/*
 * Maps rows of the standard application table, each holding a name and a description column.
 * Equality and hashing use only the application name, so two rows with the same name compare equal
 * even when their ids differ, and rows with a null name all match one another. Entities that refer
 * to an application, such as inactivation reasons, rely on this identity.
 */
package gov.va.med.ciss.userManagement.model.lookup;

import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import java.math.BigDecimal;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name="CISS_STD_APPLICATION", schema="CISS")
@AttributeOverrides( {
	@AttributeOverride(name="id", column=@Column(name="CISS_STD_APPLICATION_ID"))
})
public class CISSApplicationType extends AbstractUMPersistentWithVersion<CISSApplicationType>
{
	private static final long serialVersionUID = -7956428010085804270L;
	
	private String applicationName;
	private BigDecimal applicationDescription;
	
	public CISSApplicationType()
	{}

	@Column(name="APPLICATION_NAME")
	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	@Column(name="APPLICATION_DESCRIPTION")
	public BigDecimal getApplicationDescription() {
		return applicationDescription;
	}

	public void setApplicationDescription(BigDecimal applicationDescription) {
		this.applicationDescription = applicationDescription;
	}
	
	@Override
	protected boolean requiredEquals(CISSApplicationType oo)
	{
		// The id is not compared, so lookups in sets or maps treat same-named applications as one
		// entry.
		return new EqualsBuilder().append(getApplicationName(), oo.getApplicationName()).isEquals();
	}

	@Override
	protected int requiredHashCode()
	{
		// Uses the same single field as requiredEquals, which keeps equal objects on equal hash
		// codes.
		return new HashCodeBuilder().append(getApplicationName()).toHashCode();
	}
}
