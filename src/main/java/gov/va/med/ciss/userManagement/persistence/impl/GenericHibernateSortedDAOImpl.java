package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.persistence.Persistent;
import gov.va.med.ciss.userManagement.persistence.dao.GenericSortedDAO;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of sortable methods only relevant for entities which have Comparable objects.
 *
 */
public abstract class GenericHibernateSortedDAOImpl<T extends Comparable & Persistent> extends GenericHibernateDAOImpl<T> implements GenericSortedDAO<T>{
    private final static Logger log = LoggerFactory.getLogger(GenericHibernateSortedDAOImpl.class);

    /**
     * Return a collection of all persistent objects; equivalent to
     * findAll(null).
     * 
     * @return list of matching persistent objects
     */
    public List<T> findAll() {
        // Redeclared here. It still dispatches to a subclass's findAll(QueryCustomization).
        return findAll(null);
    }
    
    /**
     * Return a sorted set of all persistent objects; equivalent to
     * findAllSorted(null).
     *
     * @return SortedSet of matching persistent objects
     */
    public SortedSet<T> findAllSorted() {
        return findAllSorted(null);
    }

    /**
     * Return a sorted set of all persistent objects returned by
     * findAll(customization).
     * @param customization
     *
     * @return SortedSet of matching persistent objects
     */
    @Override
    public SortedSet<T> findAllSorted(QueryCustomization customization) {
        // The order comes from T's compareTo, not from the query. Rows that compare equal collapse
        // into one element.
        return new TreeSet<T>(findAll(customization));
    }
}
