/*
 * Adds a "username" string field to CISSUser JSON through the serializeExtraAttributes hook
 * inherited from CISSIDOnlySerializer.
 */
package gov.va.med.ciss.userManagement.web.conversion.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;

import gov.va.med.ciss.model.security.CISSUser;

import java.io.IOException;

public class CISSUserSerializer extends CISSIDOnlySerializer<CISSUser> {
	@Override
	public void serializeExtraAttributes(CISSUser value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
		// writeStringField writes a name and value pair, so the generator must be inside an open
		// JSON object.
		jgen.writeStringField("username", value.getUsername());
	}
}
