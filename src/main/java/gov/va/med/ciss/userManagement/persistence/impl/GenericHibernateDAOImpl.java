package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.persistence.Persistent;
import gov.va.med.ciss.userManagement.persistence.dao.GenericDAO;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;
import gov.va.med.ciss.userManagement.util.TypeUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Contains basic CRUD methods for subclasses.
 *
 * 
 */

@SuppressWarnings("unchecked")
public abstract class GenericHibernateDAOImpl<T extends Persistent> implements GenericDAO<T> {

    /**
     * Entity class resolved at construction from the subclass's type argument. Every HQL query and
     * em.find below is built from it.
     */
    protected Class <? extends T> type;

    @PersistenceContext(unitName = "umEntityManagerFactory")
    protected EntityManager em;

    /** Construct DAO using the actual implementing class type */
    public GenericHibernateDAOImpl() {
        super();
        type = (Class<? extends T>) TypeUtils.getFirstTypeParameterClass(this);
        // Comparable entities must use GenericHibernateSortedDAOImpl. Otherwise construction fails
        // at once with IllegalStateException.
        if (Comparable.class.isAssignableFrom(type) && !GenericHibernateSortedDAOImpl.class.isAssignableFrom(getClass())) {
            throw new IllegalStateException("The class " + getClass() + " extends " + GenericHibernateDAOImpl.class.getName() + " but should extend "
                    + GenericHibernateSortedDAOImpl.class.getName() + " since the type " + type + " implements " + Comparable.class.getSimpleName());
        }
    }
    
    /**
     * Return a collection of all persistent objects; equivalent to
     * findAll(null).
     *
     * @return list of matching persistent objects
     */
    public List<T> findAll() {
        // Dispatches to any override of findAll(QueryCustomization), such as the active-only one
        // in the lookup DAO.
        return findAll(null);
    }

    /**
     * Return a collection of all persistent objects
     *
     * @return list of matching persistent objects
     */
    public List<T> findAll(QueryCustomization customization) {
        // No where clause, so every row of the type is returned. Alias "o" is what the prefetch
        // joins refer to.
        StringBuilder sb = new StringBuilder("from ").append(type.getName()).append(" o");
        if (customization!=null) {
            customization.appendAnyPrefetchJoins(sb, "o");
        }
        Query q = em.createQuery(sb.toString());
        if (customization!=null) {
            customization.applyQueryModifications(q);
        }
        return q.getResultList();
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
    public SortedSet<T> findAllSorted(QueryCustomization customization) {
        // TreeSet orders by the elements' compareTo. Elements that compare equal are kept only
        // once.
        return new TreeSet<T>(findAll(customization));
    }
    
    /**
     * Get the total count of records in the database for this type.
     *
     * @return Total number of records of this type persisted in the database.
     */
    public int getTotalNumber() {
        // count(*) comes back as a Long. intValue() wraps counts above Integer.MAX_VALUE.
        return ((Long) em.createQuery("select count(*) from " + type.getName()).getSingleResult()).intValue();
    }

    /**
     * Use this inside subclasses as a convenience method.
     */
    public T findByPrimaryKey(long id) {
        return findByPrimaryKey(id, null);
    }
    

    public T findByPrimaryKey(final long id, QueryCustomization customization) {
        if (customization == null) {
            // With no customization, em.find is used. It returns null when no row has that id.
            return em.find(type, id);
        }
        StringBuilder sb = new StringBuilder("from ").append(type.getName()).append(" o");
        customization.appendAnyPrefetchJoins(sb, "o");
        sb.append(" where o.id = :id");
        Query q = em.createQuery(sb.toString());
        customization.applyQueryModifications(q);
        q.setParameter("id", id);
        try {
            return (T) q.getSingleResult();
        } catch (NoResultException e) {
            // Returning null here keeps this path consistent with em.find.
            return null;
        }
    }
    
    public T findRequiredByPrimaryKey(final long id) {
        return findRequiredByPrimaryKey(id, null);
    }
    
    public T findRequiredByPrimaryKey(final long id, QueryCustomization customization) {
        T item = findByPrimaryKey(id, customization);
        if (item == null) {
            // Unlike findByPrimaryKey, a missing row is an error, not a null.
            throw new IllegalArgumentException("No " + type.getSimpleName() + " with ID " + id + " was found.");
        }
        return item;
    }

    public T saveOrUpdate(T item) {
        // merge returns a managed instance and leaves the argument detached, so callers must use
        // the returned item.
        return em.merge(item);
    }
    
    public void refresh(T item) {
        // JPA requires a managed entity here and throws IllegalArgumentException otherwise.
        em.refresh(item);
    }
    
    public void delete(final long id) {
        // An unknown id throws IllegalArgumentException instead of deleting nothing.
        T item = findRequiredByPrimaryKey(id);
        em.remove(item);
    }

    protected Query query(String hql) {
        return em.createQuery(hql);
    }
    
    /**
     * Construct a query object with the given criteria items and parameters.
     * @param sb {@link StringBuilder} for the query
     * @param whereClauseItems collection of items connected by "and"
     * @param params parameter map for the query
     * @param groupBy additional attributes to group by
     * @param orderBy attributes to order by
     * @param customization -- contains optional QueryCustomization objects to set addition attributes
     * @return a {@link Query} object that is ready for execution.
     */
    protected Query constructQuery(StringBuilder sb, List<String> whereClauseItems , Map<String, Object> params, String groupBy, String orderBy, QueryCustomization... customization) {
        // The first item gets " where " and the rest get " and ", as in CISSUserDAOImpl. orderBy
        // is passed in and not read from the customization.
        ListIterator<String> it = whereClauseItems.listIterator();
        while (it.hasNext()) {
            sb.append(it.hasPrevious() ? " and " : " where ").append(it.next());
        }
        if (groupBy != null) {
            sb.append(" group by ").append(groupBy);
        }
        if (orderBy != null) {
            sb.append(" order by ").append(orderBy);
        }
        Query q = query(sb.toString());
        if (ArrayUtils.isNotEmpty(customization)) {
            customization[0].applyQueryModifications(q);
        }
        // Apply the parameters.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            q.setParameter(entry.getKey(), entry.getValue());
        }
        return q;
    }

}
