/*
 * Stand-in for the core library's UserApplicationProfile (the maker's outside code, not available
 * here): a user's standing in one application, stored in CISS.APP_USER_APPLICATION_PROFILE.
 */
package gov.va.med.ciss.model.security;

import gov.va.med.ciss.model.terminology.InactiveReason;
import gov.va.med.fw.security.Application;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * A user's profile in an application: whether, since when and why it is inactive.
 */
@Entity
@Table(name = "APP_USER_APPLICATION_PROFILE", schema = "CISS")
public class UserApplicationProfile implements Serializable {

	private static final long serialVersionUID = 2427207963330604045L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "APP_USER_APPLICATION_PROFILE_ID")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "APP_USER_ID", columnDefinition = "numeric(19,0)")
	private CISSUser user;

	@ManyToOne
	@JoinColumn(name = "CISS_STD_APPLICATION_ID")
	private Application application;

	@Type(type = "numeric_boolean")
	@Column(name = "INACTIVE_IND")
	private boolean inactive;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "INACTIVE_DATE")
	private Date inactiveDate;

	@ManyToOne
	@JoinColumn(name = "CISS_STD_INACTIVE_REASON_ID")
	private InactiveReason inactiveReason;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_ACCESSED_DATE")
	private Date lastAccessedDate;

	public void setUser(CISSUser user) {
		this.user = user;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public Date getInactiveDate() {
		return inactiveDate;
	}

	public void setInactiveDate(Date inactiveDate) {
		this.inactiveDate = inactiveDate;
	}

	public InactiveReason getInactiveReason() {
		return inactiveReason;
	}

	public void setInactiveReason(InactiveReason inactiveReason) {
		this.inactiveReason = inactiveReason;
	}

	public void setLastAccessedDate(Date lastAccessedDate) {
		this.lastAccessedDate = lastAccessedDate;
	}
}
