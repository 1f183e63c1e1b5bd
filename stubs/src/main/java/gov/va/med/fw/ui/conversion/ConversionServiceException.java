/*
 * Stand-in for the framework's ConversionServiceException (the maker's outside code, not available
 * here).
 */
package gov.va.med.fw.ui.conversion;

/**
 * Checked exception raised when a form and a business object cannot be converted.
 */
public class ConversionServiceException extends Exception {

	private static final long serialVersionUID = -6385224937162722452L;

	public ConversionServiceException(String msg) {
		super(msg);
	}

	public ConversionServiceException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
