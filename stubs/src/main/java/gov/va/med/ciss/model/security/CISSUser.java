/*
 * Stand-in for the core library's CISSUser (the maker's outside code, not available here): a user,
 * stored in CISS.APP_USER with its duty stations, and completed from the directory with its
 * account data and roles by the SecurityService stand-in.
 */
package gov.va.med.ciss.model.security;

import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.security.UserPrincipal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Type;

/**
 * A user. The id is null until the user is stored; the ldap roles, the roles and the directory
 * data are not stored here but read from the directory.
 */
@Entity
@Table(name = "APP_USER", schema = "CISS")
public class CISSUser extends AbstractKeyedEntity<CISSUser> implements UserPrincipal<CISSUser> {

	private static final long serialVersionUID = -3346183209400180541L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "APP_USER_ID", columnDefinition = "numeric(19,0)")
	private Long id;

	@Column(name = "ACTIVE_DIRECTORY_NAME", length = 30)
	private String username;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "MIDDLE_NAME")
	private String middleName;

	@Column(name = "TIME_ZONE")
	private String timeZoneId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "ACCOUNT_LOCKED_DATE")
	private Date accountLockedDate;

	@Type(type = "numeric_boolean")
	@Column(name = "LDAP_DISABLED_IND")
	private boolean ldapDisabled;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "RECORD_MODIFIED_DATE")
	private Date recordModifiedDate;

	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "APP_USER_DUTY_STATION", schema = "CISS",
		joinColumns = @JoinColumn(name = "APP_USER_ID", columnDefinition = "numeric(19,0)"))
	private Set<DutyStation> dutyStations = new HashSet<DutyStation>();

	@Transient
	private Set<String> ldapRoles = new HashSet<String>();

	@Transient
	private Set<UserRole> roles = new HashSet<UserRole>();

	@Transient
	private String title;

	@Transient
	private String department;

	@Transient
	private String office;

	@Transient
	private String telephoneNumber;

	@Transient
	private String email;

	/**
	 * Stamps the row as modified.
	 */
	@PrePersist
	@PreUpdate
	public void stampModified() {
		recordModifiedDate = new Date();
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the account name
	 */
	@Override
	public String getName() {
		return username;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/**
	 * @return "Last, First Middle", as far as the names are known
	 */
	@Override
	public String getFullName() {
		String given = StringUtils.trimToNull(StringUtils.defaultString(firstName) + " " + StringUtils.defaultString(middleName));
		return given == null ? lastName : lastName + ", " + given;
	}

	@Override
	public String getFamilyName() {
		return lastName;
	}

	@Override
	public String getGivenName() {
		return firstName;
	}

	@Override
	public TimeZone getTimeZone() {
		return timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId);
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZoneId = timeZone == null ? null : timeZone.getID();
	}

	@Override
	public UserCredentials getUserCredentials() {
		return new UserCredentials(username, null);
	}

	public boolean isAccountLocked() {
		return accountLockedDate != null;
	}

	/**
	 * Locks the account as of the given date.
	 */
	public void lockAccount(Date date) {
		accountLockedDate = date;
	}

	public void unlockAccount() {
		accountLockedDate = null;
	}

	public void setLdapDisabled(boolean ldapDisabled) {
		this.ldapDisabled = ldapDisabled;
	}

	public Set<DutyStation> getDutyStations() {
		return dutyStations;
	}

	public void setDutyStations(Set<DutyStation> dutyStations) {
		this.dutyStations = dutyStations;
	}

	/**
	 * @return the facilities of the duty stations, sorted
	 */
	public List<VAFacility> getFunctionalSites() {
		Set<VAFacility> sites = new TreeSet<VAFacility>();
		for (DutyStation station : dutyStations) {
			sites.add(station.getFacility());
		}
		return new ArrayList<VAFacility>(sites);
	}

	/**
	 * @return the names of the directory roles the user is a member of
	 */
	public Set<String> getLdapRoles() {
		return ldapRoles;
	}

	public void setLdapRoles(Set<String> ldapRoles) {
		this.ldapRoles = ldapRoles;
	}

	/**
	 * @return the role definitions named by the ldap roles
	 */
	public Set<UserRole> getRoles() {
		return roles;
	}

	public void setRoles(Set<UserRole> roles) {
		this.roles = roles;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	@Override
	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	@Override
	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	@Override
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		return "CISSUser: " + username;
	}
}
