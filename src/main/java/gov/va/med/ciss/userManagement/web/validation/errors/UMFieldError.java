/*
 * Turns a ServiceValidationException into a Spring FieldError on the exception's parameter name,
 * taking the rejected value from the BindingResult. It keeps the exception so that its error code
 * can still be read.
 */
package gov.va.med.ciss.userManagement.web.validation.errors;

import gov.va.med.ciss.userManagement.service.validation.ServiceValidationException;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class UMFieldError extends FieldError {
	
	private static final long serialVersionUID = 486961310693080512L;
	private ServiceValidationException rootException;

	public UMFieldError(ServiceValidationException e, BindingResult r) {
		// false marks the error as a validation rejection, not a binding failure.
		super(r.getObjectName(), e.getParameterName(), r.getFieldValue(e.getParameterName()), false, e.getCodes(), e.getArguments(), e.getDefaultMessage());
		this.rootException = e;
	}
	
	public String getOriginalErrorCode() {
		return rootException.getErrorCode();
	}

}
