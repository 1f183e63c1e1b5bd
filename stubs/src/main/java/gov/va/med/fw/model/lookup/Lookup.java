/*
 * Stand-in for the framework's Lookup (the maker's outside code, not available here): a reference
 * value identified by its code.
 */
package gov.va.med.fw.model.lookup;

/**
 * A reference value identified by a code.
 */
public interface Lookup {

	/**
	 * @return the code identifying the value
	 */
	public String getCode();
}
