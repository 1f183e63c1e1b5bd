/*
 * Stand-in for the framework's ServiceException (the maker's outside code, not available here).
 */
package gov.va.med.fw.service;

/**
 * Checked exception raised by services.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 3547512958478853401L;

	public ServiceException(String msg) {
		super(msg);
	}

	public ServiceException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
