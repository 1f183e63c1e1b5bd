package gov.va.med.ciss.userManagement.persistence;

import gov.va.med.fw.model.lookup.Lookup;

import java.time.ZonedDateTime;

/**
 * This is the interface that is implemented by all lookup UM derivatives
 */
public interface UMLookup <T>extends UMPersistent, Comparable<T>, Lookup {
	
	/**
	 * 
	 * @return The Expiration Date
	 */
	public ZonedDateTime getExpirationDate();	
	
	/**
	 *
	 * @return The Effective Date
	 */	
	public ZonedDateTime getEffectiveDate();	
	
	/**
	 * 
	 * @return The Active Flag
	 */	
	public boolean isActive();	
	
	/**
	 * 
	 * @return The Sort Order
	 */	
	public Integer getSortOrder();	
}
