package gov.va.med.ciss.userManagement.util;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;

/**
 * Utility used to determine whether a message exists for a specified code.
 * <p>
 * 
 * {@link MessageSource} doesn't provide a mechanism to determine if a message
 * exists for a given code so we will resort to an exception to determine if it
 * does.
 * <p>
 * 
 */
public class MessageUtil {

	public static boolean messageExists(MessageSource messageSource, String code) {
		// A null code is treated as absent before the lookup, since getMessage is not asked to
		// resolve it.
		if (code == null) {
			return false;
		}

		try {
			// Existence is checked only for the default locale; a message present only in another
			// locale counts as missing.
			messageSource.getMessage(code, null, Locale.getDefault());
			return true;
		} catch (NoSuchMessageException e) {
			return false;
		}
	}
}
