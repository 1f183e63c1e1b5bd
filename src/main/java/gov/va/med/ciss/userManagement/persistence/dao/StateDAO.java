/*
 * Queries States records. It extends the plain GenericDAO rather than the sorted one, yet its
 * country finders still return SortedSets, the second also narrowed by a state code.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.model.sds.States;

import java.util.SortedSet;

/**
 * DAO for {@link gov.va.med.ciss.userManagement.model.sds.States} entities.
 */
public interface StateDAO extends GenericDAO<States>{
	
	/**
	 *  Get a sorted set of states lookup objects by country code
	 * @param country
	 * @return sorted set of states
	 */
	public SortedSet<States> findSortedStateByCountry (String country);
	
	/**
	 *  Get a sorted set of states lookup objects by country code
	 * @param country
	 * @param stateCode
	 * @return sorted set of states
	 */
	public SortedSet<States> findSortedStateByCountry (String country, String stateCode);

	/**
	 * Returns one States record for a postal code rather than a set.
	 */
	public States findStateByPostalCode(String postalCode);
	
	/**
	 * @return A SortedSet consisting of states, territories and US armed forces representing all possible states of the USA.
	 */
	public SortedSet<States> findListOfStatesInUSA();
}
