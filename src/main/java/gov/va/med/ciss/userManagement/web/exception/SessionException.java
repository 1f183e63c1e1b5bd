package gov.va.med.ciss.userManagement.web.exception;

/**
 * Session Layer of Exceptions: represents an error that has occured when
 * interacting with the Session for the application; this can include an
 * exception caused by a service or entity layer error.
 */
public class SessionException extends UMCustomException {

	/**
	 * Wraps the cause; the message gets the "UM ERROR: " prefix from the superclass.
	 */
	public SessionException(String msg, Throwable t) {
		super(msg, t);
	}

}
