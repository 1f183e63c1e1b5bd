/*
 * Stand-in for the framework's AbstractEntity (the maker's outside code, not available here): the
 * serializable base of the framework's business objects.
 */
package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Base of all business objects.
 */
public abstract class AbstractEntity implements Serializable {

	private static final long serialVersionUID = 2164307473906468513L;
}
