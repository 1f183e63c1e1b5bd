/*
 * Extends the sorted DAO for lookup entities. The self-referencing bound T extends UMLookup<T>
 * matches AbstractUMLookup and lets each lookup compare against its own type. Lookups are fetched
 * by code in an optional form (null when absent) or a required form (exception when absent). They
 * can also be fetched by LookupType, or filtered by a three-state active flag where null means no
 * filter.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.model.lookup.LookupType;
import gov.va.med.ciss.userManagement.persistence.UMLookup;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.List;

/**
 * DAO for Sorted Lookup entities...This interface will be used for all sorted lookup derivatives
 * that inherit from a lookup
 * 
 * @param <T> entity type.
 */
public interface GenericLookupDAO<T extends UMLookup<T>> extends GenericSortedDAO<T>{

	
	/**
	 * Returns a single entity for a LookupType value, not a list.
	 */
	public T findByLookup (LookupType lookupType);

	/**
	 * This method will return a record based on a code string
	 * 
	 * @param code the code to find in the lookup table.
	 * 
	 * @return null if there is no record associated with this id. An object if it is found
	 */
	public T findByCode(final String code);
	
	/**
	 * This method will return a required record based on a code string. If the record can not be found then
	 * an exception will be thrown
	 * 
	 * @param code the code to find in the lookup table.
	 * @return the record found
	 */	
	public T findRequiredByCode(final String code);
	
	/**
	 * This function finds all of the records based on the active flag presented. If the active flag true
	 * then all active records will be returned. If false then all inactive records will be
	 * returned. Then the active is null then all records will be returned.
	 * 
	 * @param active indicates if this user is active
	 * @param queryCustomization the customization
	 * @return List of records
	 */
	public List<T> findAll(final Boolean active, final QueryCustomization queryCustomization);

}
