package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.model.ApplicationParameter;
import gov.va.med.ciss.userManagement.persistence.dao.ApplicationParametersDAO;

import javax.persistence.NoResultException;

import org.springframework.stereotype.Repository;

/**
 * A Hibernate DAO implementation for accessing application parameters.
 *
 */
@Repository
public class ApplicationParametersDAOImpl extends GenericHibernateDAOImpl<ApplicationParameter> implements ApplicationParametersDAO {

	/**
	 * Finds an application parameter by its name.
	 * 
	 * @param name the parameter name
	 * @return ApplicationParameter, or null if none matches
	 */
	public ApplicationParameter findByName(String name) {
		try {
			// Returns null when no parameter matches. More than one match throws
			// NonUniqueResultException.
			return (ApplicationParameter) query("from " + ApplicationParameter.class.getName() + " where name = :name").setParameter("name", name).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

}
