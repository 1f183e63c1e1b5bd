/*
 * Stand-in for the framework's SecurityContext (the maker's outside code, not available here): the
 * signed-on user of the current request.
 */
package gov.va.med.fw.security;

/**
 * Holds the signed-on user.
 */
public class SecurityContext {

	private final UserPrincipal<?> userPrincipal;

	public SecurityContext(UserPrincipal<?> userPrincipal) {
		this.userPrincipal = userPrincipal;
	}

	/**
	 * @return the signed-on user, null when nobody is signed on
	 */
	public UserPrincipal<?> getUserPrincipal() {
		return userPrincipal;
	}
}
