/*
 * Registers CISSUserSerializer on a plain ObjectMapper and checks that the output holds exactly
 * the id, then the username.
 */
package gov.va.med.ciss.userManagement.web.conversion.json;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import gov.va.med.ciss.model.security.CISSUser;

import org.junit.jupiter.api.Test;

/** Guards that a CISSUser is written to JSON as its id and username only. */
class CISSUserSerializerTest {

	@Test
	void writesIdAndUsername() throws Exception {
		ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule().addSerializer(CISSUser.class, new CISSUserSerializer()));
		CISSUser user = new CISSUser();
		user.setId(5L);
		user.setUsername("jsmith");
		// Email is set so that its absence from the output is actually tested.
		user.setEmail("j@example.com");
		assertThat(mapper.writeValueAsString(user)).isEqualTo("{\"id\":5,\"username\":\"jsmith\"}");
	}
}
