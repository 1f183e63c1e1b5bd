package gov.va.med.ciss.userManagement.model.lookup;

/**
 * Defines the minimum expected from a Lookup.
 */
public interface LookupType
{
	/**
	 * The code is the key a lookup is identified by.
	 */
	public String getCode();
}
