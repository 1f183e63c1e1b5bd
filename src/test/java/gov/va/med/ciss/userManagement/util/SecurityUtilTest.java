/*
 * Checks SecurityUtil against a Spring Security context filled by hand. Role and permission checks
 * compare authority names exactly and fail with a session error when no one is signed on.
 * assertPermission throws AccessDeniedException for an authority not held. The audit user id is
 * taken from the principal, and station assignment is decided by facility or institution id.
 */
package gov.va.med.ciss.userManagement.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.DutyStation;
import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.security.UserPrincipal;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;

/** Guards the role checks, the audit user id and the station assignment checks of SecurityUtil. */
class SecurityUtilTest {

	@AfterEach
	void clear() {
		// The holder keeps the authentication for the thread, so without clearing it a later test
		// could run already signed on.
		SecurityContextHolder.clearContext();
	}

	private static void signOn(String... authorities) {
		// TestingAuthenticationToken is marked authenticated and carries the given names as its
		// granted authorities.
		SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken("u", "p", authorities));
	}

	@Test
	void rolesAndPermissionsMatchExactly() {
		signOn("UM_ADMIN");
		assertThat(SecurityUtil.hasRole("UM_ADMIN")).isTrue();
		// hasPermission is true when any one of the given names is held.
		assertThat(SecurityUtil.hasPermission("OTHER", "UM_ADMIN")).isTrue();
		// A different case, an extra suffix and a bare prefix all miss, so there is no case
		// folding and no prefix matching.
		assertThat(SecurityUtil.hasRole("um_admin", "UM_ADMIN_X", "UM")).isFalse();
		assertThat(SecurityUtil.hasPermission("OTHER")).isFalse();
	}

	@Test
	void missingAuthenticationIsASessionProblem() {
		assertThatThrownBy(() -> SecurityUtil.hasRole("UM_ADMIN")).isInstanceOf(SessionAuthenticationException.class);
	}

	@Test
	void assertPermissionDeniesWhatIsNotHeld() {
		signOn("UM_READ");
		assertThatThrownBy(() -> SecurityUtil.assertPermission("UM_WRITE")).isInstanceOf(AccessDeniedException.class);
		SecurityUtil.assertPermission("UM_READ");
		// A null permission passes without an exception.
		SecurityUtil.assertPermission(null);
	}

	@Test
	void recordUserIdPrefersLogicalId() {
		UserPrincipal<?> logical = mock(UserPrincipal.class);
		when(logical.getUserCredentials()).thenReturn(new UserCredentials("user1", "logical1"));
		CISSUser plain = new CISSUser();
		plain.setUsername("jsmith");
		// No principal gives the fixed id UMUser. A principal whose credentials hold a logical id
		// gives that id. A CISSUser's credentials carry no logical id, so it gives its username.
		assertThat(SecurityUtil.getRecordCreateModifyUserId(null)).isEqualTo("UMUser");
		assertThat(SecurityUtil.getRecordCreateModifyUserId(logical)).isEqualTo("logical1");
		assertThat(SecurityUtil.getRecordCreateModifyUserId(plain)).isEqualTo("jsmith");
	}

	private static VAFacility facility(long id, String name) {
		VAFacility f = new VAFacility();
		f.setIdentifier(id);
		f.setName(name);
		f.setCode(String.valueOf(id));
		return f;
	}

	private static CISSUser userAt(VAFacility f) {
		DutyStation station = new DutyStation();
		station.setFacility(f);
		CISSUser user = new CISSUser();
		user.getDutyStations().add(station);
		return user;
	}

	@Test
	void assignedToFacility() {
		CISSUser user = userAt(facility(1, "Alpha"));
		// Each call to facility builds a new object, so a match here cannot rest on object
		// identity.
		assertThat(SecurityUtil.isUserAssignedToStation(user, facility(1, "Alpha"))).isTrue();
		assertThat(SecurityUtil.isUserAssignedToStation(user, facility(2, "Beta"))).isFalse();
	}

	@Test
	void assignedToInstitutionById() {
		CISSUser user = userAt(facility(1, "Alpha"));
		// An Institution matches the facility whose identifier equals its id: 1 matches, 2 does
		// not.
		Institution same = new Institution();
		same.setId(1L);
		Institution other = new Institution();
		other.setId(2L);
		assertThat(SecurityUtil.isUserAssignedToStation(user, same)).isTrue();
		assertThat(SecurityUtil.isUserAssignedToStation(user, other)).isFalse();
	}
}
