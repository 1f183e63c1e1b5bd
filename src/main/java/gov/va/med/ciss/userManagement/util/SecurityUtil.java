package gov.va.med.ciss.userManagement.util;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.DutyStation;
import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.security.UserPrincipal;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;

/**
 * Convenience methods and constants used in locating information relative to security concerns.
 *
 */
public class SecurityUtil {

	/* Default id for those times when the logical user not know */
	private static final String RECORD_CREATE_MODIFY_DEFAULT_ID = "UMUser";

	/**
	 * Checks that the permission is allowed; throw a security exception if not.
	 * 
	 * Sometimes we wish to throw a security exception if a call is attempted
	 * that is just not granted.
	 * @param permissionName - The permission that must be held to perform the encapsulated operation.
	 */
	public static void assertPermission(String permissionName)
    {
        // A null permission name is allowed through unchecked, so callers passing null are never
        // denied.
        if (permissionName != null && !hasRole(permissionName)) {
            throw new AccessDeniedException(permissionName + " operation not allowed");
        }
    }

	/**
	* Utility method to determine if a user has provisioning at a specific station.
	*/
	public static boolean isUserAssignedToStation(CISSUser user, VAFacility station) {
		Set<VAFacility> assignedFacilitySet = getAssignedFacilities(user);
		// The lookup relies on the TreeSet ordering of VAFacility, so equality here follows its
		// compareTo rather than equals.
		return assignedFacilitySet.contains(station);
	}

	/**
	* Utility method to determine if a user has provisioning at a specific station.
	*/
	public static boolean isUserAssignedToStation(CISSUser user, Institution station) {
		Set<VAFacility> assignedFacilitySet = getAssignedFacilities(user);
		boolean userAssigned = false;
		for (VAFacility assignedFacility : assignedFacilitySet) {
			// Matches by identifier instead of by facility object, because an Institution and a
			// VAFacility are different types; a null identifier on a facility throws.
			if (assignedFacility.getIdentifier().equals(station.getId())) {
				userAssigned = true;
				break;
			}
		}
		return userAssigned;
	}

	/**
	* Returns a set containing the user's assigned facilities.
	*/
	public static Set<VAFacility> getAssignedFacilities(CISSUser user) {
		Set<DutyStation> stations = user.getDutyStations();
		// TreeSet needs VAFacility to be comparable and non-null; a duty station without a
		// facility throws on add.
		Set<VAFacility> assignedFacilitySet = new TreeSet<VAFacility>();
		for (DutyStation station : stations) {
			VAFacility assignedFacility = station.getFacility();
			assignedFacilitySet.add(assignedFacility);
		}
		return assignedFacilitySet;
	}

	/**
	 * General convenience method to quickly determine if the current user has permission.
	 * @param permissions - The names of the permissions, any of which allows the action.
	 */
	public static boolean hasPermission(String... permissions) {
		return hasRole(permissions);
	}

	/**
	 * General convenience method to quickly determine if the current user has one
	 * of the specified roles.
	 * 
	 * @throws SessionAuthenticationException if no authentication is present in the session.
	 */
	public static boolean hasRole(String... roles) {
		SecurityContext context = SecurityContextHolder.getContext();
        Authentication authentication = context.getAuthentication();
        if (authentication == null) {
            // No authentication is reported as a session problem rather than returning false, so
            // callers must expect this exception.
            throw new SessionAuthenticationException(
                        "Authentication is not present in session; possibly, session has expired.");
        }
		Collection<? extends GrantedAuthority> authorities = authentication.getAuthorities();
        for (GrantedAuthority authority : authorities) {
            String userRole = authority.getAuthority();
            for (String role : roles) {
                // Comparison is exact and case-sensitive; a null role in the array throws when
                // compared.
                if (role.equals(userRole)) {
                    return true;
                }
            }
        }
        // An empty roles array or a user without authorities always ends here with false.
        return false;
	}

	/**
	 * Returns the best id to use for tracking who created/modified a record.
	 * <p>
	 * Can return "UMUser" if no user information can be found.
	 */
	public static String getRecordCreateModifyUserId(UserPrincipal<?> userPrincipal) {
		String userId = RECORD_CREATE_MODIFY_DEFAULT_ID;
		if (userPrincipal != null && userPrincipal.getUserCredentials() != null) {
			UserCredentials cred = userPrincipal.getUserCredentials();
			// The logical id takes precedence over the user id; if both are null, the result is
			// null rather than the default.
			userId = ((cred.getLogicalID() != null) ? cred.getLogicalID() : cred.getUserID());
		}
		return userId;
	}
	
	public static UserPrincipal<?> getCurrentUser() {
		gov.va.med.fw.security.SecurityContext securityContext = SecurityContextHelper.getSecurityContext();
		return securityContext.getUserPrincipal();
	}
}
