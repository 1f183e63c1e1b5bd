/*
 * Stand-in for the framework's UserPrincipal (the maker's outside code, not available here): a
 * user account with its directory data.
 */
package gov.va.med.fw.security;

import java.security.Principal;
import java.util.TimeZone;

/**
 * A user account; {@link #getName()} is the account name.
 *
 * @param <T> the type of the user
 */
public interface UserPrincipal<T> extends Principal {

	public String getFullName();

	public String getFamilyName();

	public String getGivenName();

	public String getTitle();

	public String getDepartment();

	public String getOffice();

	public String getTelephoneNumber();

	public String getEmail();

	/**
	 * @return the user's time zone, null when the user has chosen none
	 */
	public TimeZone getTimeZone();

	public UserCredentials getUserCredentials();
}
