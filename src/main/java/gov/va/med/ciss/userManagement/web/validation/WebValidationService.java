package gov.va.med.ciss.userManagement.web.validation;

import gov.va.med.ciss.userManagement.service.validation.ServiceValidationException;
import gov.va.med.ciss.userManagement.util.DateUtil;
import gov.va.med.ciss.userManagement.util.MessageUtil;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.ciss.userManagement.web.validation.errors.UMFieldError;
import gov.va.med.ciss.userManagement.web.validation.errors.UMGlobalError;

import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;

@Service
public class WebValidationService {
	public static final String AJAX_EXCEPTION_RULE = "exceptionRule";
	public static final String AJAX_EXCEPTION_RECOMMENDATION = "exceptionRecommendation";
	
	@Autowired private MessageSource messageSource;

	/*
	 * When a UM Service Validation Exception occurs, this method populates
	 * the corresponding error fields in the current incarnation of the
	 * BindingResult.
	 */
	public void handle(ServiceValidationException e, BindingResult result) {
		// Dates in the message are shown in the current user's time zone, so this must be set
		// before any error object reads the message.
		e.setTimeZoneOverride(DateUtil.getUserTimeZone(SecurityUtil.getCurrentUser()));
		// A field error is used only when the parameter names a field the binding result knows;
		// otherwise the error becomes global.
		if (e.getParameterName() != null && result.getFieldType(e.getParameterName()) != null) {
			result.addError(new UMFieldError(e, result));
		} else {
			//Always will be a global error in this case.
			result.addError(new UMGlobalError(e, result));
		}
	}
	
	/*
	 * When a UM Service Validation Exception occurs via AJAX, this will
	 * populate the given map with messages suitable for rendering 
	 * to JSON.
	 */
	public void populateAjaxMap(MessageSourceResolvable e, Map<String, Object> retMap) {
		// Only service validation errors get the rule and recommendation entries; every error gets
		// the status message.
		if (e instanceof ServiceValidationException) {
			ServiceValidationException f = (ServiceValidationException) e;
			f.setTimeZoneOverride(DateUtil.getUserTimeZone(SecurityUtil.getCurrentUser()));
			retMap.put("serviceValidationError", true);
			// Each entry is added only when its message key resolves, so callers must allow either
			// entry to be absent.
			if (MessageUtil.messageExists(messageSource, f.getRuleMessageKey())) {
				retMap.put(AJAX_EXCEPTION_RULE, messageSource.getMessage(f.getRuleMessageKey(), f.getArguments(), Locale.getDefault()));	
			}
			if (MessageUtil.messageExists(messageSource, f.getRecommendationMessageKey())) {
				retMap.put(AJAX_EXCEPTION_RECOMMENDATION, messageSource.getMessage(f.getRecommendationMessageKey(), f.getArguments(), Locale.getDefault()));	
			}
		}
		
		// Uses the server default locale, not the user's.
		retMap.put("statusMessage", messageSource.getMessage(e, Locale.getDefault()));
	}
}
