/*
 * Queries institutions through the sorted DAO. It adds lookups by station number, by parent
 * institution id and by VISN, and sorted sets of VAMCs, facilities and VISNs.
 */
package gov.va.med.ciss.userManagement.persistence.dao;

import gov.va.med.ciss.userManagement.model.sds.Institution;

import java.util.List;
import java.util.SortedSet;

/**
 * DAO for {@link gov.va.med.ciss.userManagement.model.sds.Institution} entities.
 */
public interface InstitutionsDAO extends GenericSortedDAO<Institution>{
	/**
	 * Returns a single Institution, so a station number is treated as identifying one record.
	 */
	public Institution findByStationNumber(String stationNumber);
	
	/**
	 * 
	 * @param parentId the parentId does not need to be for a VISN
	 * @return list of all station's with that parent id
	 */
	public SortedSet<Institution> findAllChildrenSorted (long parentId);
	
    /**
     * Find all VAMC's, sorted.
     * @return sorted set of VAMCs
     */
    public SortedSet<Institution> findAllVAMCsSorted();
    
    /**
     * Find all facilities, sorted.
     * @return sorted set of facilities
     */
    public SortedSet<Institution> findAllFacilitiesSorted();
    
    /**
     * Find all VISN's, sorted.
     * @return sorted set of VISNs
     */
    public SortedSet<Institution> findAllVISNsSorted();

	/**
	 * Returns a plain List rather than a SortedSet like the other finders, so the type promises no
	 * ordering.
	 */
	public List<Institution> getInstitutionsWithSameCodePrefix(String institutionCodePrefix);

	/**
	 * Find all stations within a single visn.
	 */
	public SortedSet<Institution> findAllStationsInVisn(long visnId);	
}
