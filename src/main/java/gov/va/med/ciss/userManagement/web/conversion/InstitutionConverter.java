/*
 * Adds Institution conversion through the shared persistent converter base by passing it the
 * Spring-injected InstitutionsDAO; the class adds no logic of its own.
 */
package gov.va.med.ciss.userManagement.web.conversion;

import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.ciss.userManagement.persistence.dao.InstitutionsDAO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component 
public class InstitutionConverter extends AbstractStringToPersistentConverter<Institution> {
	
	@Autowired
	public InstitutionConverter(InstitutionsDAO dao) {
		super(dao);
	}
}
