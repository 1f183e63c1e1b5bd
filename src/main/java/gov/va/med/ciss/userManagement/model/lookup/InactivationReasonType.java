/*
 * Maps the standard inactivation-reason table as a lookup entity. Each reason may belong to one
 * CISSApplicationType, joined on the application id column. The application is loaded lazily.
 * Jackson auto-detection is off, so no field or getter is serialized automatically.
 */
package gov.va.med.ciss.userManagement.model.lookup;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.userManagement.persistence.AbstractUMLookup;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="CISS_STD_INACTIVE_REASON", schema="CISS")
@AttributeOverrides( {
	@AttributeOverride(name="id", column=@Column(name="CISS_STD_INACTIVE_REASON_ID"))
})
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class InactivationReasonType extends AbstractUMLookup<InactivationReasonType>
{
	private static final long serialVersionUID = 6450820952275307371L;
	
	private CISSApplicationType application;

	public InactivationReasonType()
	{}

	// Lazy loading means the application is fetched only when first read, which must happen while
	// the owning session is still open.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CISS_STD_APPLICATION_ID")
	public CISSApplicationType getApplication() {
		return application;
	}

	public void setApplication(CISSApplicationType application) {
		this.application = application;
	}
}
