package gov.va.med.ciss.userManagement.web.conversion.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.io.IOException;

/**
 * Writes a keyed entity as a JSON object holding its key as "id", plus whatever attributes a
 * subclass adds.
 */
public abstract class CISSIDOnlySerializer<T extends AbstractKeyedEntity<?>> extends JsonSerializer<T> {

	/**
	 * Writes the object with the "id" field first, then the subclass's extra attributes.
	 */
	@Override
	public void serialize(T value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
		jgen.writeStartObject();
		jgen.writeObjectField("id", value.getEntityKey().getKeyValue());
		serializeExtraAttributes(value, jgen, provider);
		jgen.writeEndObject();
	}

	/**
	 * Writes further fields of the value into the object already started; called after the "id"
	 * field is written.
	 */
	public abstract void serializeExtraAttributes(T value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException;
}
