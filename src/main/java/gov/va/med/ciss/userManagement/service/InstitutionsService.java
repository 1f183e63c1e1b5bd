package gov.va.med.ciss.userManagement.service;

import gov.va.med.ciss.userManagement.model.sds.Institution;

public interface InstitutionsService {

	/**
     * Saves the Institution
     * 
     * @param institution
     * 
     * @return The saved/updated instance of Institution
     */
    Institution saveOrUpdate(Institution institution);
    
    /**
     * Removes Institution with given id
     *
     */
    void delete(long institutionId);
    
	
}
