package gov.va.med.ciss.userManagement.web.conversion;

import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.TimeZone;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

/**
 * Converts a String TimeZone id into a TermType holding the user description
 * of the time zone and the id.
 */
@Component 
final class TimeZoneConverter implements Converter<String, TermType> {
	/**
	 * Any id is passed on as is; TimeZone.getTimeZone gives GMT for an unknown id, so the
	 * description may not match the id kept in the TermType.
	 */
	@Override
	public TermType convert(String source) {
		return new TermType(TimeZoneUtils.getUserDescription(TimeZone.getTimeZone(source)), source);
	}
}
