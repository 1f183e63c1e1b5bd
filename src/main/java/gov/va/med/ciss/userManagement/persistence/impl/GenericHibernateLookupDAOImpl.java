package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.model.lookup.LookupType;
import gov.va.med.ciss.userManagement.persistence.UMLookup;
import gov.va.med.ciss.userManagement.persistence.dao.GenericLookupDAO;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO for lookup tables. Unless asked otherwise, queries return only active rows.
 */
public abstract class GenericHibernateLookupDAOImpl<T extends UMLookup<T>> extends GenericHibernateSortedDAOImpl<T> implements GenericLookupDAO<T>{
    private final static Logger log = LoggerFactory.getLogger(GenericHibernateLookupDAOImpl.class);

    
    /**
     * Generic method to get every active lookup table row.
     * @param customization -- contains optional QueryCustomization objects to set addition attributes
     * @return a collection of each active row from the lookup table.
     */
    public List<T> findAll(QueryCustomization customization) {
        // The inherited findAll() and findAllSorted() also end here, so they return active rows
        // only.
        return findAll(true, customization);
    }

    
    /**
     * Return a collection of persistent objects filtered by their active flag.
     * @param onlyIncludeActive -- true if only active rows should be returned, false if only inactive rows.  Null if all rows should be returned.
     * @param customization -- contains optional QueryCustomization objects to set addition attributes
     * @return a collection of the matching rows from the lookup table.
     */
    @SuppressWarnings("unchecked")
    public List<T> findAll(Boolean onlyIncludeActive, QueryCustomization customization) {
        StringBuilder sb = new StringBuilder("from ").append(type.getName()).append(" o ");
        if (customization!=null) {
            customization.appendAnyPrefetchJoins(sb, "o");
        }
        // null adds no filter. true and false keep only active or only inactive rows.
        if (onlyIncludeActive!=null) {
            if (onlyIncludeActive) {
                // Appended after the prefetch joins so the where clause follows the join clauses.
                sb.append(" where active=true");
            } else {
                sb.append(" where active=false");                
            }
        }
        Query q = query(sb.toString());
        if (customization!=null) {
            customization.applyQueryModifications(q);
        }
        return q.getResultList();
     }
    

    /**
     * Return the instance matching the given code, ignoring case, or null when none matches.
     */
    @SuppressWarnings("unchecked")
    public T findByCode(String code) {
        // Both sides are lowercased, so the match ignores case. A null code throws
        // NullPointerException. More than one matching row throws NonUniqueResultException.
        try {
            return (T) query("from " + type.getName() + " where LOWER(code) = :code").setParameter("code", code.toLowerCase()).getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    public T findRequiredByCode(String code) {
        T item = findByCode(code);
        if (item == null) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " with code " + code + " was found.");
        }
        return item;
    }
    

    /**
     * Return the lookup code which matches the given instance of LookupType.
     * @param val representing a row of an external table
     * @return an instance populated from a UMim_model lookup table.
     */
    public T findByLookup(final LookupType val){
        // Looks up by the code carried by val. A null val throws NullPointerException.
        return findByCode(val.getCode());
    }
}
