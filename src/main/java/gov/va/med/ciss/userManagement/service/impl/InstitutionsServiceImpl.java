/*
 * Thin Institution service that hands saves and deletes straight to the inherited institutionsDAO,
 * with the transaction and rollback rules set by AbstractUMServiceImpl.
 */
package gov.va.med.ciss.userManagement.service.impl;

import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.ciss.userManagement.service.InstitutionsService;

import org.springframework.stereotype.Service;

/**
 * Service implementation for saving and removing Institution
 * 
 * @see InstitutionsService
 */
@Service
public class InstitutionsServiceImpl extends AbstractUMServiceImpl implements InstitutionsService
{
    /**
     * @see InstitutionsService#saveOrUpdate(Institution)
     */
	@Override
	public Institution saveOrUpdate(Institution institution) 
    {
        // Returns whatever instance the DAO gives back, which callers should use from then on.
        return institutionsDAO.saveOrUpdate(institution);
    }

	/**
     * @see InstitutionsService#delete(long)
     */
	@Override
	public void delete(long institutionId) {
		// Deletes by primary key.
		institutionsDAO.delete(institutionId);
	}
	
}
