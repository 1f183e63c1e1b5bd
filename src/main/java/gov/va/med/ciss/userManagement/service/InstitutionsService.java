package gov.va.med.ciss.userManagement.service;

import gov.va.med.ciss.userManagement.model.sds.Institution;

public interface InstitutionsService {

	/**
     * Saves the Institution
     * 
     * @param institutions
     * 
     * @return The saved/updated instance of Institution
     */
    Institution saveOrUpdate(Institution institutions);
    
    /**
     * Removes Institution with given id
     *
     */
    void delete(long institutionId);
    
	
}
