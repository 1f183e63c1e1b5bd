/*
 * Checks WebValidationService with a StaticMessageSource and a signed-on CISSUser in US/Eastern.
 * handle turns a service validation error into a field error when its field names a form property,
 * and into a global error otherwise. populateAjaxMap fills a map with the resolved message, a flag
 * for service validation errors, and any rule or recommendation text. Date arguments are formatted
 * in the user's zone.
 */
package gov.va.med.ciss.userManagement.web.validation;

import static org.assertj.core.api.Assertions.assertThat;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.userManagement.service.validation.ServiceValidationException;
import gov.va.med.ciss.userManagement.web.forms.UserForm;
import gov.va.med.ciss.userManagement.web.validation.errors.UMFieldError;
import gov.va.med.ciss.userManagement.web.validation.errors.UMGlobalError;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.ObjectError;

/** Guards how WebValidationService turns service validation errors into binding and AJAX errors. */
class WebValidationServiceTest {

	private static final ZonedDateTime UTC_1405 = ZonedDateTime.of(2024, 1, 2, 14, 5, 0, 0, ZoneOffset.UTC);
	private final WebValidationService service = new WebValidationService();

	@BeforeEach
	void setUp() {
		StaticMessageSource messages = new StaticMessageSource();
		Locale l = Locale.getDefault();
		// Codes with a .rule or .recommendation suffix are the extra texts populateAjaxMap looks
		// up beside the main code.
		messages.addMessage("locked", l, "Locked until {0}");
		messages.addMessage("locked.rule", l, "Rule: unlock after {0}");
		messages.addMessage("other.recommendation", l, "Ask {0}");
		messages.addMessage("plain", l, "Plain");
		// The service is built here rather than by Spring, so its message source is set by
		// reflection.
		ReflectionTestUtils.setField(service, "messageSource", messages);
		CISSUser user = new CISSUser();
		user.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
		// The date arguments are formatted in this principal's zone, so 14:05 UTC becomes 9:05 AM.
		SecurityContextHolder.getContext().setAuthentication(new PreAuthenticatedAuthenticationToken(user, "N/A", List.of()));
	}

	@AfterEach
	void clear() {
		SecurityContextHolder.clearContext();
	}

	@Test
	void handleAddsFieldErrorOnlyForAKnownFieldWithDatesInUserZone() {
		UserForm form = new UserForm();
		form.setEmail("x@");
		BeanPropertyBindingResult result = new BeanPropertyBindingResult(form, "userForm");
		service.handle(new ServiceValidationException("bad.email", "email", UTC_1405), result);
		// noSuchField is not a form property and null names no field, so both become global
		// errors.
		service.handle(new ServiceValidationException("bad.other", "noSuchField"), result);
		service.handle(new ServiceValidationException("bad.none", null), result);
		UMFieldError field = (UMFieldError) result.getFieldError("email");
		// The rejected value, x@, is read from the bound form.
		assertThat(field.getRejectedValue()).isEqualTo("x@");
		assertThat(field.getOriginalErrorCode()).isEqualTo("bad.email");
		// The zoned argument arrives as text in the user's zone, not as the date object.
		assertThat(field.getArguments()).containsExactly("1/2/2024 9:05 AM");
		assertThat(result.getFieldErrorCount()).isEqualTo(1);
		assertThat(result.getGlobalErrors()).hasSize(2).allMatch(UMGlobalError.class::isInstance)
				.extracting(e -> ((UMGlobalError) e).getOriginalErrorCode()).containsExactly("bad.other", "bad.none");
	}

	@Test
	void ajaxMapHoldsOnlyResolvedMessagesInUserZone() {
		Map<String, Object> map = new HashMap<>();
		// Both locked and locked.rule resolve, so the map gets the status message and the rule,
		// each showing the date as 9:05 AM.
		service.populateAjaxMap(new ServiceValidationException("locked", null, UTC_1405), map);
		assertThat(map).containsOnly(Map.entry("serviceValidationError", true),
				Map.entry(WebValidationService.AJAX_EXCEPTION_RULE, "Rule: unlock after 1/2/2024 9:05 AM"),
				Map.entry("statusMessage", "Locked until 1/2/2024 9:05 AM"));
		Map<String, Object> other = new HashMap<>();
		// No message exists for the code other itself, so statusMessage falls back to the code,
		// while the recommendation resolves.
		service.populateAjaxMap(new ServiceValidationException("other", null, "the admin"), other);
		assertThat(other).containsOnly(Map.entry("serviceValidationError", true),
				Map.entry(WebValidationService.AJAX_EXCEPTION_RECOMMENDATION, "Ask the admin"),
				Map.entry("statusMessage", "other"));
	}

	@Test
	void ajaxMapHoldsStatusMessageForAnyResolvable() {
		Map<String, Object> map = new HashMap<>();
		// A resolvable that is not a service validation error gets only statusMessage, without the
		// flag.
		service.populateAjaxMap(new DefaultMessageSourceResolvable("plain"), map);
		assertThat(map).containsOnly(Map.entry("statusMessage", "Plain"));
	}
}
