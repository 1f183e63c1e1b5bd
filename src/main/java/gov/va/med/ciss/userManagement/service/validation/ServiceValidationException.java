package gov.va.med.ciss.userManagement.service.validation;

import gov.va.med.ciss.userManagement.util.DateUtil;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.springframework.context.MessageSourceResolvable;

/**
 * Thrown when a service rejects a request because a business rule is not met. The error code is
 * the message key; the rule and recommendation texts are found under the error code with the
 * suffixes ".rule" and ".recommendation".
 */
public class ServiceValidationException extends Exception implements MessageSourceResolvable {

	private static final long serialVersionUID = -6153290858254731046L;

	private static final String RULE_SUFFIX = ".rule";
	private static final String RECOMMENDATION_SUFFIX = ".recommendation";

	private final String errorCode;
	private final String parameterName;
	private final Object[] arguments;
	private TimeZone timeZoneOverride;

	/**
	 * @param errorCode the message key of the error
	 * @param parameterName the name of the offending field, or null when the error concerns no
	 *            single field
	 * @param arguments the message arguments
	 */
	public ServiceValidationException(String errorCode, String parameterName, Object... arguments) {
		super(errorCode);
		this.errorCode = errorCode;
		this.parameterName = parameterName;
		this.arguments = arguments;
	}

	/**
	 * @return the message key of the error
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the name of the offending field, or null
	 */
	public String getParameterName() {
		return parameterName;
	}

	/**
	 * @return the message key of the rule that was broken
	 */
	public String getRuleMessageKey() {
		return errorCode + RULE_SUFFIX;
	}

	/**
	 * @return the message key of the recommendation to the user
	 */
	public String getRecommendationMessageKey() {
		return errorCode + RECOMMENDATION_SUFFIX;
	}

	/**
	 * Sets the time zone in which date arguments are shown.
	 * 
	 * @param timeZoneOverride the zone; null shows dates in DateUtil's default zone
	 */
	public void setTimeZoneOverride(TimeZone timeZoneOverride) {
		this.timeZoneOverride = timeZoneOverride;
	}

	@Override
	public String[] getCodes() {
		return new String[] { errorCode };
	}

	/**
	 * Gives the message arguments, with every date formatted by DateUtil in the override time
	 * zone; other arguments are returned unchanged.
	 */
	@Override
	public Object[] getArguments() {
		if (arguments == null) {
			return null;
		}

		Object[] result = new Object[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			Object argument = arguments[i];
			if (argument instanceof ZonedDateTime) {
				result[i] = DateUtil.localFormat(timeZoneOverride, (ZonedDateTime) argument);
			} else if (argument instanceof Date) {
				// getTime rather than toInstant, which java.sql.Date does not support.
				ZonedDateTime date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(((Date) argument).getTime()), ZoneOffset.UTC);
				result[i] = DateUtil.localFormat(timeZoneOverride, date);
			} else {
				result[i] = argument;
			}
		}
		return result;
	}

	@Override
	public String getDefaultMessage() {
		return errorCode;
	}

	@Override
	public String getMessage() {
		return errorCode;
	}
}
