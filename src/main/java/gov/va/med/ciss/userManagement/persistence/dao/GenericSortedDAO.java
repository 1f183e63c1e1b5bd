/*
 * Adds sorted retrieval for entity types that are both Comparable and Persistent. Results come
 * back as a SortedSet, so entries its ordering ranks as equal appear only once.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.persistence.Persistent;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.SortedSet;

/**
 * DAO for Sorted entities...This interface will be used for all sorted derivatives
 * 
 * @param <T> entity type.
 */
public interface GenericSortedDAO<T extends Comparable & Persistent> extends GenericDAO<T> {

	public SortedSet<T> findAllSorted();
	
	public SortedSet<T> findAllSorted(QueryCustomization queryCustomization);
	
}  // end of interface
