/*
 * Common data-access contract for one entity type. It offers primary-key lookups in optional and
 * required forms, each with an overload taking a QueryCustomization, plus listing, saving,
 * refreshing, deleting and counting. Ids are primitive long, so a null id cannot be passed to any
 * finder or to delete.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.List;

/**
 * DAO interface for persistent objects.
 * 
 * @param <T> entity type.
 */
public interface GenericDAO<T> {

    /**
     * Find a record by id.
     * 
     * @param id
     *            of the persistent object
     * @return the persistent instance
     */
    public T findByPrimaryKey(long id);
    
    /**
     * Find a record by id Customize the data returned.
     * 
     * @param id of the persistent object
     * @param customization the customizations
     * @return the persistent instance
     */
    public T findByPrimaryKey(long id, QueryCustomization customization);
    
    
    /**
     * Find a record by id. If it is not found, then throw an exception.
     * 
     * @param id of the persistent object
     * @return the persistent instance
     */
    public T findRequiredByPrimaryKey(long id);
    
    /**
     * Find a record by id Customize the data returned.
     * 
     * @param id of the persistent object
     * @param customization the customization
     * @return the persistent instance
     */
    public T findRequiredByPrimaryKey(long id, QueryCustomization customization);

    /**
     * Takes no paging or filter arguments and returns every record of the entity type.
     */
    public List<T> findAll();
    
    /**
     * Same as findAll, with the given QueryCustomization applied to the query.
     */
    public List<T> findAll(QueryCustomization queryCustomization);

    /**
     * Saves or the updates the persistent object. If the entity id not define then it will be
     * inserted otherwise updated.
     * 
     * @param entity the persistent object to be saved
     * @return the modified entity.
     */
    public T saveOrUpdate(T entity);
    
    public void refresh(T entity);

    /**
     * Removes a record by primary key alone, so the caller needs no loaded instance.
     */
    public void delete(long id);
    
    /**
     * @return the total number of records
     */
    public int getTotalNumber();
}
