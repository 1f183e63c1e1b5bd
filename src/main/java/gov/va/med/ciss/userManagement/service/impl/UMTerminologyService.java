/*
 * Terminology service bound to the user-management terminology DAO, which adds a lookup of
 * institutions by id through InstitutionsDAO.
 */
package gov.va.med.ciss.userManagement.service.impl;

import gov.va.med.ciss.persistent.TerminologyDAO;
import gov.va.med.ciss.service.common.impl.TerminologyServiceImpl;
import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.ciss.userManagement.persistence.dao.InstitutionsDAO;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("umTerminologyService")
public class UMTerminologyService extends TerminologyServiceImpl
{
    @Autowired
    protected InstitutionsDAO institutionsDAO;

	/**
	 * Setter injection by bean name, passing the DAO to the inherited setter so the inherited
	 * terminology lookups use it.
	 */
	@Resource( name= "umTerminologyDAO")
	public void setDao(TerminologyDAO terminologyDAO)
	{
		this.setTerminologyDAO( terminologyDAO );
	}

    public Institution getInstitutionById(Long id) {
        // Unboxing through longValue means a null id throws NullPointerException.
        return institutionsDAO.findByPrimaryKey(id.longValue());
    }
}
