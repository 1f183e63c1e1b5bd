package gov.va.med.ciss.userManagement.persistence.dao.lookup;

import gov.va.med.ciss.userManagement.model.lookup.UMTemplate;
import gov.va.med.ciss.userManagement.persistence.dao.GenericSortedDAO;

/**
 * Interface for generic methods for the UMTemplateDAO
 *
 */
public interface UMTemplateDAO extends GenericSortedDAO<UMTemplate> {
}
