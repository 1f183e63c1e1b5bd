package gov.va.med.ciss.userManagement.persistence.impl.lookup;

import gov.va.med.ciss.userManagement.model.lookup.UMTemplate;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.UMTemplateDAO;
import gov.va.med.ciss.userManagement.persistence.impl.GenericHibernateSortedDAOImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * This class implements UMTemplateDAO, which is used to perform basic database functions
 * on UMTemplate objects.
 */
@Repository
public class UMTemplateDAOImpl extends GenericHibernateSortedDAOImpl<UMTemplate> 
implements UMTemplateDAO {
	/**
	 * This class adds no methods; all of its behaviour comes from GenericHibernateSortedDAOImpl
	 * for the UMTemplate type. The logger is kept even though nothing in the class uses it.
	 */
	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(UMTemplateDAOImpl.class);
}
