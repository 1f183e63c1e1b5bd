/*
 * Stand-in for the core library's CISSSession (the maker's outside code, not available here): the
 * signed-on user's session settings. Bean "cissSession".
 */
package gov.va.med.ciss.ui;

import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;

import java.util.TimeZone;

import org.springframework.stereotype.Component;

/**
 * Session settings of the signed-on user.
 */
@Component("cissSession")
public class CISSSession {

	/**
	 * @return the signed-on user's time zone, or the server's when the user has chosen none
	 */
	public TimeZone getUserTimeZone() {
		UserPrincipal<?> user = SecurityContextHelper.getCurrentUser();
		TimeZone timeZone = user == null ? null : user.getTimeZone();
		return timeZone != null ? timeZone : TimeZone.getDefault();
	}
}
