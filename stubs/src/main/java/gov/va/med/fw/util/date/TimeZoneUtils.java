/*
 * Stand-in for the framework's TimeZoneUtils (the maker's outside code, not available here): the
 * time zones a user may choose and the names shown for them.
 */
package gov.va.med.fw.util.date;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Time zone helpers.
 */
public final class TimeZoneUtils {

	/**
	 * The zones a user may choose, by zone id, with the name shown for each.
	 *
	 * @deprecated read names through {@link #getUserDescription(TimeZone)}
	 */
	@Deprecated
	public static final Map<String, String> TIME_ZONES;

	static {
		Map<String, String> zones = new LinkedHashMap<String, String>();
		zones.put("US/Eastern", "Eastern");
		zones.put("US/Central", "Central");
		zones.put("US/Mountain", "Mountain");
		zones.put("US/Pacific", "Pacific");
		zones.put("US/Alaska", "Alaska");
		zones.put("US/Hawaii", "Hawaii");
		zones.put("America/Puerto_Rico", "Atlantic (Puerto Rico)");
		zones.put("Pacific/Guam", "Chamorro (Guam)");
		zones.put("US/Samoa", "Samoa");
		TIME_ZONES = Collections.unmodifiableMap(zones);
	}

	private TimeZoneUtils() {
	}

	/**
	 * @return the name shown for the zone: its name in {@link #TIME_ZONES}, else its long display
	 *         name
	 */
	public static String getUserDescription(TimeZone timeZone) {
		String description = TIME_ZONES.get(timeZone.getID());
		return description != null ? description : timeZone.getDisplayName(false, TimeZone.LONG);
	}
}
