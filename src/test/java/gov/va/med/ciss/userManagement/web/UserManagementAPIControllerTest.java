/*
 * Drives the /umapi endpoints through MockMvc against the whole application, sending and reading
 * JSON. It checks results both in the replies and, through JdbcTemplate, in the database tables. A
 * session is opened once from keep-alive with the SM_USER header and then passed to each later
 * request to carry the sign-on. Rows the directory does not hold are inserted straight into
 * CISS.APP_USER and its application profile. No rollback is set up here, so inserted and saved
 * rows stay for later tests, and each test uses its own account names.
 */
package gov.va.med.ciss.userManagement.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The endpoints under /umapi, through the whole application: H2, the directory stand-in and the
 * SM_USER sign-in.
 */
@SpringBootTest
@AutoConfigureMockMvc
class UserManagementAPIControllerTest {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private ObjectMapper mapper;

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void signOnGivesTheCurrentUserOnlyWithLoginPermission() throws Exception {
		// Without a session there is no signed-on user, and the API answers 500 with a JSON body
		// carrying the message and the code.
		JsonNode refused = json(null, get("/umapi/user/current"), 500);
		assertThat(refused.get("errorMessage").asText()).contains("Session might have expired");
		assertThat(refused.get("httpCode").asInt()).isEqualTo(500);
		// Asking for XML gives the error as XML, so the error body follows the Accept header.
		String xml = mvc.perform(get("/umapi/um-ui-elements").accept(MediaType.APPLICATION_XML)).andExpect(status().is(500)).andReturn().getResponse().getContentAsString();
		assertThat(xml).contains("<error>", "<httpCode>500</httpCode>");
		// Signing on is not enough on its own: the assoc account gets the same 500 for the current
		// user.
		json(signOn("assoc"), get("/umapi/user/current"), 500);

		JsonNode current = fetch(signOn("natadmin"), "/user/current");
		assertThat(current.at("/CissUser/userID").asText()).isEqualTo("natadmin");
		assertThat(current.at("/CissUser/title").asText()).isEqualTo("National Coordinator");
		// The count of offered zones is fixed at nine, so this assertion breaks if that list
		// changes.
		assertThat(current.at("/referenceData/availableTimeZones")).hasSize(9);
		assertThat(current.at("/referenceData/inactivationReasons/0/value").asText()).isEqualTo("RETIRED");
		List<String> assigned = new ArrayList<String>();
		// No listed role may be the retired one. Only roles flagged assigned are collected, in the
		// order the reply gives them.
		for (JsonNode role : current.at("/referenceData/allAppRoles")) {
			assertThat(role.get("name").asText()).isNotEqualTo("PCMM Retired Role");
			if (role.get("assigned").asBoolean()) {
				assigned.add(role.get("name").asText());
			}
		}
		assertThat(assigned).containsExactly("PCMM_NATIONAL_COORDINATOR");
		// The display name of the current user is given last name first.
		assertThat(current.at("/additionalData/currentUser").asText()).isEqualTo("National, Nancy");
		assertThat(current.at("/additionalData/hasUpdateUsersPermission").asBoolean()).isTrue();
		assertThat(current.at("/additionalData/hasDataCleanupPermission").asBoolean()).isFalse();
	}

	@Test
	void keepAliveAnswersWithoutSignOn() throws Exception {
		// keep-alive answers 200 with no session, which is what lets signOn use it to open one.
		mvc.perform(get("/umapi/keep-alive")).andExpect(status().isOk());
	}

	@Test
	void userMissingFromDirectoryIsMarkedAndRefusedUnlessCleanup() throws Exception {
		// The account has an active database row but is not in the directory.
		insertUser("gone1", 1, false);
		JsonNode refused = fetch(signOn("natadmin"), "/user/gone1");
		assertThat(refused.get("isUserInActiveDirectory").asBoolean()).isFalse();
		assertThat(refused.get("errorMessage").asText()).contains("no longer active");
		assertThat(refused.has("CissUser")).isFalse();
		// Fetching the user also writes to its row: the disabled flag goes from 0 to 1.
		assertThat(jdbc.queryForObject("select LDAP_DISABLED_IND from CISS.APP_USER where ACTIVE_DIRECTORY_NAME = 'gone1'", Integer.class)).isEqualTo(1);

		// The cleanup account is shown the same user instead of being refused, and may save it.
		MockHttpSession cleanup = signOn("cleanup");
		JsonNode shown = fetch(cleanup, "/user/gone1");
		assertThat(shown.at("/CissUser/userID").asText()).isEqualTo("gone1");
		assertThat(shown.at("/additionalData/hasDataCleanupPermission").asBoolean()).isTrue();
		ObjectNode form = (ObjectNode) shown.get("CissUser");
		form.put("inactive", true);
		form.putObject("inactiveReason").put("label", "Separated from VA").put("value", "SEPARATED");
		// The save still reports the user as absent from the directory, and its profile row is now
		// inactive.
		assertThat(send(cleanup, "/user", form, 200).get("isUserInActiveDirectory").asBoolean()).isFalse();
		assertThat(jdbc.queryForObject("select p.INACTIVE_IND from CISS.APP_USER_APPLICATION_PROFILE p, CISS.APP_USER u "
				+ "where p.APP_USER_ID = u.APP_USER_ID and u.ACTIVE_DIRECTORY_NAME = 'gone1'", Integer.class)).isEqualTo(1);
	}

	@Test
	void nationalAdminCreatesAndInactivatesADirectoryUser() throws Exception {
		MockHttpSession admin = signOn("natadmin");
		// The fetch gives a form for a directory account; the save stores it with one role and two
		// stations.
		ObjectNode form = edit(fetch(admin, "/user/jasmith"), List.of("PCMM Coordinator"), site(3, "523"), site(7, "652"));
		form.putObject("timeZone").put("label", "Pacific").put("value", "US/Pacific");
		form.put("locked", true);
		// Success is an errorMessage that is present but empty; a missing field would make get
		// return null here.
		assertThat(send(admin, "/user", form, 200).get("errorMessage").asText()).isEmpty();

		JsonNode created = fetch(admin, "/user/jasmith").get("CissUser");
		assertThat(created.get("id").asText()).isNotEmpty();
		assertThat(values(created.get("ldapRoles"))).containsExactly("PCMM Coordinator");
		assertThat(codes(created.get("functionalSites"))).containsExactlyInAnyOrder("523", "652");
		assertThat(created.at("/timeZone/value").asText()).isEqualTo("US/Pacific");
		assertThat(created.get("locked").asBoolean()).isTrue();
		assertThat(created.get("inactive").asBoolean()).isFalse();

		// The fetched form is edited and sent back whole, so fields left alone keep their saved
		// values, which is why locked is still true below.
		ObjectNode inactivate = (ObjectNode) created;
		inactivate.put("inactive", true);
		inactivate.putObject("inactiveReason").put("label", "Retired").put("value", "RETIRED");
		send(admin, "/user", inactivate, 200);
		JsonNode inactive = fetch(admin, "/user/jasmith").get("CissUser");
		assertThat(inactive.get("inactive").asBoolean()).isTrue();
		assertThat(inactive.at("/inactiveReason/value").asText()).isEqualTo("RETIRED");
		assertThat(inactive.get("locked").asBoolean()).isTrue();
	}

	@Test
	void coordinatorChangesOnlyGrantableRolesAndOwnStations() throws Exception {
		MockHttpSession admin = signOn("natadmin");
		// coord1 first gets stations 523 and 523GA; these decide below which of the other user's
		// stations coord1 may change.
		send(admin, "/user", edit(fetch(admin, "/user/coord1"), List.of("PCMM Coordinator"), site(3, "523"), site(4, "523GA")), 200);
		ObjectNode jsmith = edit(fetch(admin, "/user/jsmith"), List.of("PCMM Coordinator", "PCMM Reports Only"), site(3, "523"), site(7, "652"));
		send(admin, "/user", jsmith, 200);
		JsonNode byAdmin = fetch(admin, "/user/jsmith").get("CissUser");
		assertThat(values(byAdmin.get("ldapRoles"))).containsExactly("PCMM Coordinator", "PCMM Reports Only");

		MockHttpSession coordinator = signOn("coord1");
		JsonNode seen = fetch(coordinator, "/user/jsmith").get("CissUser");
		// The coordinator sees only the user's roles it may grant, and as actionable only the
		// user's stations it also holds; 652 is shown but not actionable.
		assertThat(values(seen.get("selectedAppAssignedRoles"))).containsExactly("PCMM Reports Only");
		assertThat(codes(seen.get("actionableAssignedFacilities"))).containsExactly("523");
		assertThat(codes(seen.get("nonActionableAssignedFacilities"))).containsExactly("652");
		// The coordinator asks for one role it may grant and one it may not, and swaps 523 for
		// 523GA and 631, a station it does not hold.
		ObjectNode change = edit(seen, List.of("PCMM Administrative Associate", "PCMM_VISN_COORDINATOR"), site(4, "523GA"), site(6, "631"));
		send(coordinator, "/user", change, 200);

		JsonNode saved = fetch(admin, "/user/jsmith").get("CissUser");
		// Roles outside the coordinator's reach are kept, the grantable ones are replaced by the
		// grantable request, and the other requested role is ignored. Stations keep 652, drop 523,
		// gain 523GA and ignore 631.
		assertThat(values(saved.get("ldapRoles"))).containsExactly("PCMM Administrative Associate", "PCMM Coordinator");
		assertThat(codes(saved.get("functionalSites"))).containsExactlyInAnyOrder("523GA", "652");
	}

	@Test
	void updateIsRefusedWithoutUpdateSystemUsers() throws Exception {
		MockHttpSession reports = signOn("reports");
		JsonNode form = fetch(reports, "/user/reports").get("CissUser");
		// The reports account can read its own form, but saving it is refused with 500.
		JsonNode refused = send(reports, "/user", form, 500);
		assertThat(refused.get("errorMessage").asText()).contains("Error occurred while updating user");
	}

	@Test
	void selfReferenceShowsTheSignedOnUser() throws Exception {
		// selfReference resolves to the signed-on account, not to a user of that name.
		JsonNode self = fetch(signOn("cleanup"), "/user/selfReference");
		assertThat(self.at("/CissUser/userID").asText()).isEqualTo("cleanup");
		assertThat(values(self.at("/CissUser/ldapRoles"))).containsExactly("PCMM Cleanup Manager");
	}

	@Test
	void allUsersAreTheRecentActiveOnesOrEveryoneForCleanup() throws Exception {
		insertUser("recent1", 0, false);
		// A second application and a profile in it give recent1 two profile rows, yet it must be
		// listed once.
		jdbc.update("insert into CISS.CISS_STD_APPLICATION (CISS_STD_APPLICATION_ID, APPLICATION_NAME, RECORD_MODIFIED_COUNT) values (2, 'OTHER', 0)");
		jdbc.update("insert into CISS.APP_USER_APPLICATION_PROFILE (APP_USER_ID, CISS_STD_APPLICATION_ID, INACTIVE_IND) "
				+ "select APP_USER_ID, 2, 0 from CISS.APP_USER where ACTIVE_DIRECTORY_NAME = 'recent1'");
		insertUser("inactive1", 0, true);
		// insertUser returns the name it inserted, so the row is created and then has its modified
		// date moved 200 days back; the recent list leaves it out.
		jdbc.update("update CISS.APP_USER set RECORD_MODIFIED_DATE = dateadd(day, -200, getdate()) where ACTIVE_DIRECTORY_NAME = ?", insertUser("old1", 0, false));
		List<String> recent = usernames(fetch(signOn("natadmin"), "/user/all"));
		assertThat(recent).containsOnlyOnce("recent1").doesNotContain("inactive1", "old1");
		// The cleanup account gets every user, active or not and however old.
		List<String> everyone = usernames(fetch(signOn("cleanup"), "/user/all"));
		assertThat(everyone).contains("recent1", "inactive1", "old1");
	}

	@Test
	void directorySearchGivesOneFullFormOrSeveralBriefOnes() throws Exception {
		MockHttpSession admin = signOn("natadmin");
		// A search that matches one account gives a full form with its roles and the roles on
		// offer.
		JsonNode byId = send(admin, "/user/ad/search", Map.of("userId", "assoc"), 200);
		assertThat(byId).hasSize(1);
		assertThat(values(byId.at("/0/ldapRoles"))).containsExactly("PCMM Administrative Associate");
		assertThat(byId.at("/0/availableRoles")).isNotEmpty();

		JsonNode byName = send(admin, "/user/ad/search", Map.of("lastName", "Smith"), 200);
		// Two matches give brief forms without roles; adding a first name narrows the match to one
		// account, and no criteria give an empty list.
		assertThat(byName).hasSize(2);
		assertThat(byName.at("/0/ldapRoles")).isEmpty();
		assertThat(send(admin, "/user/ad/search", Map.of("lastName", "Smith", "firstName", "Jan"), 200).at("/0/userID").asText()).isEqualTo("jasmith");
		assertThat(send(admin, "/user/ad/search", Map.of(), 200)).isEmpty();
	}

	@Test
	void uiElementsCarryTemplatesVersionsAndTestNotice() throws Exception {
		JsonNode elements = fetch(null, "/um-ui-elements").get("umUiElements");
		assertThat(elements.get("userManagementFooterContent").asText()).contains("User Management");
		assertThat(elements.get("alertDataCleanupContent").asText()).isNotEmpty();
		assertThat(elements.get("umVersionNumber").asText()).isEqualTo("2.1");
		assertThat(elements.get("umBuildDate").asText()).isEqualTo("2026-12-01 10:00");
		assertThat(elements.get("cissVersionNumber").asText()).isEqualTo("1.0");
		assertThat(elements.get("showNoticeOfUmTestEnvironment").asBoolean()).isTrue();
	}

	private MockHttpSession signOn(String account) throws Exception {
		// The SM_USER header names the account. getSession on the mock request returns, and
		// creates if needed, the session that then carries the sign-on.
		return (MockHttpSession) mvc.perform(get("/umapi/keep-alive").header("SM_USER", account)).andReturn().getRequest().getSession();
	}

	private JsonNode json(MockHttpSession session, MockHttpServletRequestBuilder request, int status) throws Exception {
		// A null session sends the request with no sign-on.
		if (session != null) {
			request.session(session);
		}
		// Every reply is parsed as JSON after the status check, so error replies must be JSON too,
		// except where a test reads XML itself.
		return mapper.readTree(mvc.perform(request).andExpect(status().is(status)).andReturn().getResponse().getContentAsString());
	}

	private JsonNode fetch(MockHttpSession session, String path) throws Exception {
		return json(session, get("/umapi" + path), 200);
	}

	private JsonNode send(MockHttpSession session, String path, Object body, int status) throws Exception {
		return json(session, post("/umapi" + path).contentType(MediaType.APPLICATION_JSON).content(mapper.writeValueAsString(body)), status);
	}

	/**
	 * The "CissUser" form of a fetch, with the given roles and stations chosen.
	 */
	private ObjectNode edit(JsonNode fetched, List<String> roles, ObjectNode... sites) {
		// Accepts either the whole fetch reply or its CissUser part and edits that node in place,
		// so the fetched tree changes too.
		ObjectNode form = (ObjectNode) (fetched.has("CissUser") ? fetched.get("CissUser") : fetched);
		ArrayNode selected = form.putArray("selectedAppAssignedRoles");
		for (String role : roles) {
			selected.addObject().put("label", role).put("value", role);
		}
		// Both station lists are replaced by the same sites, dropping whatever the fetch held.
		form.putArray("actionableAssignedFacilities").addAll(List.of(sites));
		form.putArray("functionalSites").addAll(List.of(sites));
		return form;
	}

	private ObjectNode site(long identifier, String code) {
		// A site is sent as identifier and code only.
		return mapper.createObjectNode().put("identifier", identifier).put("code", code);
	}

	/**
	 * values, codes and usernames each read one field from every element of a JSON array, keeping
	 * its order.
	 */
	private static List<String> values(JsonNode terms) {
		List<String> values = new ArrayList<String>();
		terms.forEach(term -> values.add(term.get("value").asText()));
		return values;
	}

	private static List<String> codes(JsonNode sites) {
		List<String> codes = new ArrayList<String>();
		sites.forEach(site -> codes.add(site.get("code").asText()));
		return codes;
	}

	private static List<String> usernames(JsonNode users) {
		List<String> names = new ArrayList<String>();
		users.forEach(user -> names.add(user.get("username").asText()));
		return names;
	}

	/**
	 * A database user with a PCMM profile, as an earlier update would leave it.
	 */
	private String insertUser(String name, int ldapDisabled, boolean inactive) {
		// LAST_NAME is set to the account name and FIRST_NAME to Test. The modified date is now,
		// which keeps the user among the recent ones until a test moves it back.
		jdbc.update("insert into CISS.APP_USER (ACTIVE_DIRECTORY_NAME, LAST_NAME, FIRST_NAME, LDAP_DISABLED_IND, RECORD_MODIFIED_DATE) values (?, ?, 'Test', ?, getdate())",
				name, name, ldapDisabled);
		// The profile row is found by account name, so names must be unique among test rows.
		jdbc.update("insert into CISS.APP_USER_APPLICATION_PROFILE (APP_USER_ID, CISS_STD_APPLICATION_ID, INACTIVE_IND) "
				+ "select APP_USER_ID, 1, ? from CISS.APP_USER where ACTIVE_DIRECTORY_NAME = ?", inactive ? 1 : 0, name);
		return name;
	}
}
