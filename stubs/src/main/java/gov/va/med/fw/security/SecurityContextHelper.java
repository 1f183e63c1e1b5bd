/*
 * Stand-in for the framework's SecurityContextHelper (the maker's outside code, not available
 * here): reads the signed-on user from Spring Security's SecurityContextHolder.
 */
package gov.va.med.fw.security;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Access to the signed-on user.
 */
public final class SecurityContextHelper {

	private SecurityContextHelper() {
	}

	/**
	 * @return the context of the current request; its user is null unless the authentication's
	 *         principal is a {@link UserPrincipal}
	 */
	public static SecurityContext getSecurityContext() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		Object principal = authentication == null ? null : authentication.getPrincipal();
		return new SecurityContext(principal instanceof UserPrincipal ? (UserPrincipal<?>) principal : null);
	}

	/**
	 * @return the signed-on user, null when nobody is signed on
	 */
	public static UserPrincipal<?> getCurrentUser() {
		return getSecurityContext().getUserPrincipal();
	}
}
