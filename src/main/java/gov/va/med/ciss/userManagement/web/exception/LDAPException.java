package gov.va.med.ciss.userManagement.web.exception;

/**
 * Exception representation of an LDAP Exception.
 */
public class LDAPException extends UMCustomException {

	/**
	 * Message gets the "UM ERROR: " prefix from the superclass.
	 */
	public LDAPException(String msg, Throwable t) {
		super(msg, t);
	}

}
