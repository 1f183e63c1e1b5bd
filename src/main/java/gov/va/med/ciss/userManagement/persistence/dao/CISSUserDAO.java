/*
 * Queries CISS users. findByCriteria returns full CISSUser objects filtered by any number of query
 * customizations, including none; the two listing methods return CISSUserLight records instead.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.CISSUserLight;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;

import java.util.List;

/**
 * DAO for CISS users.
 */
public interface CISSUserDAO {
    
    public List<CISSUser> findByCriteria(QueryCustomization...criteria);
    
    public List<CISSUserLight> listAllSorted();
    
    public List<CISSUserLight> listAllActiveUsersForPast90Days();

}
