package gov.va.med.ciss.userManagement.web.validation.errors;

import gov.va.med.ciss.userManagement.service.validation.ServiceValidationException;

import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

/**
 * Global (object-level) error built from a service validation exception that names no field of
 * the binding result.
 */
public class UMGlobalError extends ObjectError {

	private static final long serialVersionUID = -3260975384113690215L;
	private ServiceValidationException rootException;

	/**
	 * Builds the error for the object of the binding result from the codes, arguments and default
	 * message of the exception.
	 */
	public UMGlobalError(ServiceValidationException e, BindingResult r) {
		super(r.getObjectName(), e.getCodes(), e.getArguments(), e.getDefaultMessage());
		this.rootException = e;
	}

	/**
	 * Gives the error code of the source exception, which the ObjectError codes do not carry.
	 */
	public String getOriginalErrorCode() {
		return rootException.getErrorCode();
	}

}
