package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.model.sds.States;
import gov.va.med.ciss.userManagement.persistence.dao.StateDAO;

import java.util.SortedSet;
import java.util.TreeSet;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * A Hibernate DAO implementation for accessing states.
 *
 */
@Repository
public class StateDAOImpl extends GenericHibernateSortedDAOImpl<States> implements StateDAO {

	/**
	 * Finds the states of a country.
	 * 
	 * @param country the country code, e.g. "USA"
	 * @return SortedSet<States> ordered by name
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<States> findSortedStateByCountry(String country) {
		Query query = query("from " + States.class.getName() + " s where s.country = :country");
		query.setParameter("country", country);
		return new TreeSet<States>(query.getResultList());
	}

	/**
	 * Finds the states of a country that have the given state code.
	 * 
	 * @param country the country code, e.g. "USA"
	 * @param stateCode the state code, e.g. "51"
	 * @return SortedSet<States> ordered by name
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<States> findSortedStateByCountry(String country, String stateCode) {
		Query query = query("from " + States.class.getName() + " s where s.country = :country and s.stateCode = :stateCode");
		query.setParameter("country", country);
		query.setParameter("stateCode", stateCode);
		return new TreeSet<States>(query.getResultList());
	}

	/**
	 * Finds a state by its postal code.
	 * 
	 * @param postalCode the postal code, e.g. "VA"
	 * @return States, or null if none matches
	 */
	public States findStateByPostalCode(String postalCode) {
		try {
			// Returns null when no state matches. More than one match throws
			// NonUniqueResultException.
			return (States) query("from " + States.class.getName() + " where postalCode = :postalCode").setParameter("postalCode", postalCode).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * Finds the states, territories and armed forces entries of the USA, all of which carry the
	 * country code "USA".
	 * 
	 * @return SortedSet<States> ordered by name
	 */
	public SortedSet<States> findListOfStatesInUSA() {
		return findSortedStateByCountry("USA");
	}

}
