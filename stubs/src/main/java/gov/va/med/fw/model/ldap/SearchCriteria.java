/*
 * Stand-in for the framework's directory SearchCriteria (the maker's outside code, not available
 * here): what a directory search for accounts matches on.
 */
package gov.va.med.fw.model.ldap;

/**
 * Criteria of a directory account search: the account name, or the last and/or first name.
 */
public class SearchCriteria {

	private String sAMAccountName;
	private String lastName;
	private String firstName;

	public String getSAMAccountName() {
		return sAMAccountName;
	}

	public void setSAMAccountName(String sAMAccountName) {
		this.sAMAccountName = sAMAccountName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
}
