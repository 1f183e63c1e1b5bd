package gov.va.med.ciss.userManagement.util;

import gov.va.med.fw.security.UserPrincipal;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;

/**
 * Convenience methods and constants to assist with date information.
 *
 */
public final class DateUtil {
	
	public static final String DATE_TIME = "M/d/yyyy h:mm a";
	public static final String MILITARY_DATE_TIME = "M/d/yyyy HH:mm";

	public static final String TWO_DIGIT_MILITARY_DATE = "MM/dd/yyyy";
	public static final String TWO_DIGIT_MILITARY_DATE_TIME = "MM/dd/yyyy HH:mm";	
	public static final String TWO_DIGIT_DATE_TIME_MASK = "99/99/9999 99:99";
	public static final String TWO_DIGIT_DATE_MASK = "99/99/9999";

	public static TimeZone getUserTimeZone(UserPrincipal<?> currentUser) {
		return currentUser.getTimeZone();
	}
	
	public static String localFormat(UserPrincipal<?> user, ZonedDateTime date) {
		return localFormat(DateUtil.getUserTimeZone(user), date);
	}
	
	public static String localFormat(TimeZone userZone, ZonedDateTime date) {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern( DATE_TIME );
		// A null zone falls back to GMT, a legacy short id such as "PST" is mapped through SHORT_IDS,
		// and a null date yields the literal "(unspecified)" rather than throwing.
		return (date == null) ? "(unspecified)" : date.withZoneSameInstant(ZoneId.of((userZone == null) ? "GMT" :userZone.getID(), ZoneId.SHORT_IDS)).format( dtf );	
	}

	public static String localFormat(ZonedDateTime date) {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern( DATE_TIME );
		// The date is formatted in its own zone with no conversion, e.g. 14:05 at UTC prints
		// "1/2/2024 2:05 PM".
		return (date == null) ? "(unspecified)" : date.format( dtf );	
	}

	public static ZonedDateTime dateTime2ZonedDateTime(Date d, TimeZone tz){
		// A null date, such as the missing end date of an active facility, gives null.
		if (d == null) {
			return null;
		}
		Instant instant = Instant.ofEpochMilli(d.getTime());
		// SHORT_IDS maps legacy three-letter ids such as "EST" to region ids; without it ZoneId.of
		// rejects them. A null zone throws here.
		ZoneId zoneId = ZoneId.of(tz.getID(), ZoneId.SHORT_IDS);
		return ZonedDateTime.ofInstant(instant, zoneId);
	}

}
