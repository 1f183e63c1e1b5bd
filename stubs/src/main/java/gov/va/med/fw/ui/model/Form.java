/*
 * Stand-in for the framework's Form (the maker's outside code, not available here): the base of
 * the objects a page sends and receives.
 */
package gov.va.med.fw.ui.model;

import java.io.Serializable;

/**
 * Base of all forms.
 */
public abstract class Form implements Serializable {

	private static final long serialVersionUID = -8624738400526436213L;
}
