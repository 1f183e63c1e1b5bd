package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.CISSUserLight;
import gov.va.med.ciss.userManagement.persistence.dao.CISSUserDAO;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Repository;

@Repository
public class CISSUserDAOImpl implements CISSUserDAO {


    @PersistenceContext(unitName = "umEntityManagerFactory")
    protected EntityManager em;

    /**
     * Return a collection of {@link CISSUser} that match the given criteria.
     * @param customization - optional attributes for additional object and optimizations
     * @return list of matching CISSUser items
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CISSUser> findByCriteria(QueryCustomization... customization) {
        // Alias "t" must match the alias passed to the prefetch joins below and used by any where
        // items.
        StringBuilder sb = new StringBuilder("from ").append(CISSUser.class.getName()).append(" t ");
        // Only the first customization is used. With none given, a new default QueryCustomization
        // is used.
        QueryCustomization cust = ArrayUtils.isEmpty(customization) ? new QueryCustomization() : customization[0];
        cust.appendAnyPrefetchJoins(sb, "t");
        // No criteria are added, so every user is returned, capped only by the row limit.
        List<String> whereClauseItems = new ArrayList<String>();

        Map<String, Object> params = new HashMap<String, Object>();
        // Construct the query object.
        Query q = constructQuery(em, sb, whereClauseItems , params, null, cust);
        // Add pagination.
        if (cust.getRowLimitation() != QueryCustomization.UNSET_VAL) {
            // Results are capped only when a limit was set. UNSET_VAL means no cap.
            q.setMaxResults(cust.getRowLimitation());
        }
        // Execute and return results.
        return (List<CISSUser>)q.getResultList();
    }
    
    /**
     * Construct a query object with the given criteria items and parameters.
     * @param em
     * @param sb {@link StringBuilder} for the query
     * @param whereClauseItems collection of items connected by "and"
     * @param params parameter map for the query
     * @param groupBy additional attributes to group by
     * @param customization -- contains optional QueryCustomization objects to set addition attributes
     * @return a {@link Query} object that is ready for execution.
     */
    public static Query constructQuery(EntityManager em, StringBuilder sb, List<String> whereClauseItems , Map<String, Object> params, String groupBy, QueryCustomization... customization) {
        // hasPrevious() is false only before the first next(), so ["a = 1", "b = 2"] becomes "
        // where a = 1 and b = 2". An empty list adds no where clause.
        ListIterator<String> it = whereClauseItems.listIterator();
        while (it.hasNext()) {
            sb.append(it.hasPrevious() ? " and " : " where ").append(it.next());
        }
        // Unlike the instance version in GenericHibernateDAOImpl, the order by comes from the
        // customization, not from a parameter.
        QueryCustomization c = ArrayUtils.isNotEmpty(customization) ? customization[0] : new QueryCustomization();
        if (groupBy != null) {
            sb.append(" group by ").append(groupBy);
        }
        if (c.getOrderBy() != null) {
            sb.append(" order by ").append(c.getOrderBy());
        }
        Query q = em.createQuery(sb.toString());
        // Every key in params must name a placeholder in the where items. JPA rejects unknown
        // names with IllegalArgumentException.
        c.applyQueryModifications(q);
        // Apply the parameters.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            q.setParameter(entry.getKey(), entry.getValue());
        }
        return q;
    }
    


    @SuppressWarnings("unchecked")
    @Override
    public List<CISSUserLight> listAllSorted() {
        List<CISSUserLight> result = new ArrayList<CISSUserLight>();

        // Native SQL. The column order fixes the array indexes read below. Sorting on lower()
        // makes it ignore case.
        String qry = "select app_user_id, last_name, first_name, middle_name, active_directory_name from ciss.app_user order by lower(last_name), lower(first_name)";
        
        Query q = em.createNativeQuery(qry);
        List<Object[]> queryResults = q.getResultList();
        for (Object[] arr : queryResults) {
            // The id is cast as the BigDecimal that the native query returns for app_user_id. A
            // different numeric type from the driver fails the cast.
            CISSUserLight ul = new CISSUserLight(((BigDecimal)arr[0]).longValue(), (String)arr[1], (String)arr[2], (String)arr[3], (String)arr[4]);
            result.add(ul);
        }
        return result;
    }

    
    @SuppressWarnings("unchecked")
    @Override
    public List<CISSUserLight> listAllActiveUsersForPast90Days() {
        List<CISSUserLight> result = new ArrayList<CISSUserLight>();
        // dateadd and getdate are SQL Server functions. The 90 days are measured on
        // record_modified_date. The profile is checked with exists, so a user with several active
        // profiles appears once.
        String query = "select a.app_user_id, a.last_name, a.first_name, a.middle_name, a.active_directory_name " +
        		"from ciss.app_user a " +
        		"   where exists (select 1 from ciss.app_user_application_profile b " + 
        		"                  where a.app_user_id = b.app_user_id and b.inactive_ind = 0) " + 
        		"     and a.record_modified_date >= dateadd(day, -90, getdate()) " +
        		"     and a.ldap_disabled_ind = 0 " +  
        		"   order by lower(a.last_name), lower(a.first_name) ";


        Query q = em.createNativeQuery(query);
        List<Object[]> queryResults = q.getResultList();
        for (Object[] arr : queryResults) {
            CISSUserLight ul = new CISSUserLight(((BigDecimal)arr[0]).longValue(), (String)arr[1], (String)arr[2], (String)arr[3], (String)arr[4]);
            result.add(ul);
        }
        return result;

    }
    
}
