/*
 * Holds one system user's data as a mutable bean. The principal constructor fills only the
 * directory fields; the key, time zone, lock and inactivation state, roles and sites come through
 * the setters. The eight role and facility lists are kept and handed out by reference, so a caller
 * that changes a returned list changes the form itself.
 */
package gov.va.med.ciss.userManagement.web.forms;

import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Form for a system user: the directory data of the user together with the time zone, lock and
 * inactivation state, roles and functional sites edited in User Management.
 */
public class UserForm extends Form {

	/**
	 * Fixed serialization version; a stream written under a different value is rejected when read
	 * back.
	 */
	private static final long serialVersionUID = 3719482265160417350L;

	/**
	 * Record key kept as a string, apart from userID, which holds the account name; the principal
	 * constructor leaves it null.
	 */
	private String id;
	private String userID;
	private String userName;
	private String familyName;
	private String givenName;
	private String title;
	private String department;
	private String office;
	private String telephoneNumber;
	private String email;
	/**
	 * Null until set, since neither constructor fills it.
	 */
	private TermType timeZone;
	/**
	 * Both flags default to false, and nothing here keeps them consistent with inactiveDate or
	 * inactiveReason.
	 */
	private boolean locked;
	private boolean inactive;
	/**
	 * Stored by reference, so later changes to the passed Date show through the getter.
	 */
	private Date inactiveDate;
	private TermType inactiveReason;
	/**
	 * The role lists start empty rather than null, so callers can add to them without a check,
	 * though a setter may still put null back. Nothing in the form stops one role from appearing
	 * in more than one of these lists.
	 */
	private List<TermType> ldapRoles = new ArrayList<TermType>();
	private List<TermType> availableRoles = new ArrayList<TermType>();
	private List<TermType> selectedAppAssignedRoles = new ArrayList<TermType>();
	private List<TermType> otherAppAssignedRoles = new ArrayList<TermType>();
	/**
	 * The four facility lists follow the same rules as the role lists: empty at start, replaced by
	 * reference, and no check that a site sits in only one list.
	 */
	private List<VAFacility> functionalSites = new ArrayList<VAFacility>();
	private List<VAFacility> actionableAssignedFacilities = new ArrayList<VAFacility>();
	private List<VAFacility> nonActionableAssignedFacilities = new ArrayList<VAFacility>();
	private List<VAFacility> availableFunctionalSites = new ArrayList<VAFacility>();

	/**
	 * Creates an empty form.
	 */
	public UserForm() {
	}

	/**
	 * Creates a form holding the directory data of the given user.
	 * 
	 * @param user the user whose account name, names and contact data are copied
	 */
	public UserForm(UserPrincipal<?> user) {
		// The principal's name becomes userID and its full name becomes userName; the other fields
		// copy across under their own names. A null user fails here with a NullPointerException.
		this.userID = user.getName();
		this.userName = user.getFullName();
		this.familyName = user.getFamilyName();
		this.givenName = user.getGivenName();
		this.title = user.getTitle();
		this.department = user.getDepartment();
		this.office = user.getOffice();
		this.telephoneNumber = user.getTelephoneNumber();
		this.email = user.getEmail();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public TermType getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TermType timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Read through getLocked rather than isLocked; for a primitive boolean, JavaBeans
	 * introspection accepts either, so the property is still named locked.
	 */
	public boolean getLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean getInactive() {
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

	public TermType getInactiveReason() {
		return inactiveReason;
	}

	public void setInactiveReason(TermType inactiveReason) {
		this.inactiveReason = inactiveReason;
	}

	public List<TermType> getLdapRoles() {
		return ldapRoles;
	}

	/**
	 * Keeps the given list itself, not a copy, so the caller and the form share it afterwards.
	 */
	public void setLdapRoles(List<TermType> ldapRoles) {
		this.ldapRoles = ldapRoles;
	}

	public List<TermType> getAvailableRoles() {
		return availableRoles;
	}

	public void setAvailableRoles(List<TermType> availableRoles) {
		this.availableRoles = availableRoles;
	}

	public List<TermType> getSelectedAppAssignedRoles() {
		return selectedAppAssignedRoles;
	}

	public void setSelectedAppAssignedRoles(List<TermType> selectedAppAssignedRoles) {
		this.selectedAppAssignedRoles = selectedAppAssignedRoles;
	}

	public List<TermType> getOtherAppAssignedRoles() {
		return otherAppAssignedRoles;
	}

	public void setOtherAppAssignedRoles(List<TermType> otherAppAssignedRoles) {
		this.otherAppAssignedRoles = otherAppAssignedRoles;
	}

	public List<VAFacility> getFunctionalSites() {
		return functionalSites;
	}

	public void setFunctionalSites(List<VAFacility> functionalSites) {
		this.functionalSites = functionalSites;
	}

	public List<VAFacility> getActionableAssignedFacilities() {
		return actionableAssignedFacilities;
	}

	public void setActionableAssignedFacilities(List<VAFacility> actionableAssignedFacilities) {
		this.actionableAssignedFacilities = actionableAssignedFacilities;
	}

	public List<VAFacility> getNonActionableAssignedFacilities() {
		return nonActionableAssignedFacilities;
	}

	public void setNonActionableAssignedFacilities(List<VAFacility> nonActionableAssignedFacilities) {
		this.nonActionableAssignedFacilities = nonActionableAssignedFacilities;
	}

	public List<VAFacility> getAvailableFunctionalSites() {
		return availableFunctionalSites;
	}

	public void setAvailableFunctionalSites(List<VAFacility> availableFunctionalSites) {
		this.availableFunctionalSites = availableFunctionalSites;
	}
}
