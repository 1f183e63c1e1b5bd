/*
 * Base for user-management services, giving subclasses the institution, state and
 * application-parameter DAOs plus the security and terminology services. The class-level
 * Transactional annotation wraps subclass service methods in transactions. It also rolls them back
 * when a ServiceValidationException is thrown, in addition to Spring's default rollback on runtime
 * exceptions.
 */
package gov.va.med.ciss.userManagement.service.impl;

import gov.va.med.ciss.service.common.TerminologyService;
import gov.va.med.ciss.service.security.SecurityService;
import gov.va.med.ciss.userManagement.persistence.dao.ApplicationParametersDAO;
import gov.va.med.ciss.userManagement.persistence.dao.InstitutionsDAO;
import gov.va.med.ciss.userManagement.persistence.dao.StateDAO;
import gov.va.med.ciss.userManagement.service.validation.ServiceValidationException;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.fw.security.UserPrincipal;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Abstract service class for User management
 */
@Transactional(rollbackFor=ServiceValidationException.class)
public class AbstractUMServiceImpl 
{
    
    @Autowired 
    protected InstitutionsDAO institutionsDAO; 

    @Autowired 
    protected StateDAO stateDAO;
    
    @Autowired 
    protected ApplicationParametersDAO applicationParametersDAO;
    
    @Resource(name="securityService")
    protected SecurityService securityService;

    @Resource(name="terminologyService")
    protected TerminologyService cissTerminologyService;

    
	/**
	 * The result depends only on SecurityUtil's permission check, not on the argument. A user
	 * holding "Data Cleanup" gets false, so validations are skipped for them.
	 */
	protected boolean validationsEnabled(UserPrincipal<?> currentUser)
	{
		return !SecurityUtil.hasPermission("Data Cleanup");
	}
	
}
