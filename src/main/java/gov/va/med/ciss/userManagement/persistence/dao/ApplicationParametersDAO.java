package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.model.ApplicationParameter;

/**
 * DAO for {@link gov.va.med.ciss.userManagement.model.ApplicationParameter} entities.
 */
public interface ApplicationParametersDAO extends GenericDAO<ApplicationParameter>{

	/**
	 * Find one record by Name.
	 * @param name the parameter name
	 * @return the matching parameter
	 */
	public ApplicationParameter findByName(String name);
}
