package gov.va.med.ciss.userManagement.web.exception;

/**
 * Global error for indicating that an Exception has occurred.
 */
public class UMCustomException extends Exception {

	private static final long serialVersionUID = -5451619168007657520L;

	/**
	 * Constructor for creating an UM Exception with a message and original
	 * exception.
	 * 
	 * @param msg
	 *            Exception message.
	 * @param t
	 *            Original exception.
	 */
	public UMCustomException(String msg, Throwable t) {
		// Every UM exception message starts with this prefix, so "bad input" becomes "UM ERROR:
		// bad input".
		super("UM ERROR: " + msg, t);
	}
}
