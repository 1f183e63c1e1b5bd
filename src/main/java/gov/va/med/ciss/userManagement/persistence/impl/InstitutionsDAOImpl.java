package gov.va.med.ciss.userManagement.persistence.impl;

import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.ciss.userManagement.persistence.dao.InstitutionsDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * A Hibernate DAO implementation for accessing institutions.
 *
 */
@Repository
public class InstitutionsDAOImpl extends GenericHibernateSortedDAOImpl<Institution> implements InstitutionsDAO {

    /**
     * Inlined as literal text into HQL IN clauses, not bound as a parameter. Each code must stay
     * single-quoted and comma-separated.
     */
    public static final String treatmetFacilitiesFilterString = "'CBOC', 'Dent', 'Dom', 'M&ROC', 'NHC', 'OC', 'OPC', 'ORC', 'VAMC', 'RO-OC', 'MORC', 'PRRTP', 'OTHER'";
    
    /**
     * Finds an institution by its station number
     * 
     * @param stationNumber String
     * @return Institution, or null if none matches
     */
    public Institution findByStationNumber(String stationNumber) {
        try {
            // Returns null when no station matches. More than one match throws
            // NonUniqueResultException.
            return (Institution) query("from " + Institution.class.getName() + " where stationNumber = :stationNumber").setParameter("stationNumber", stationNumber).getSingleResult();
        } catch (NoResultException e) {
        	return null;
        }
    }

    /**
     * Find all active medical treating institutions.
     * 
     * @return SortedSet<Institution>
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllSorted() {
        // Only this no-argument form filters to active medical-treating facilities of the listed
        // types. findAllSorted(customization) still returns every institution.
        return new TreeSet<Institution>(query(
                "from " + Institution.class.getName() + " i where i.active = true and " + 
                "(i.facilityType.code in (" + treatmetFacilitiesFilterString + ") and i.facilityType.medicalTreating = true)"
                ).getResultList());
    }

    /**
     * Gets a collection of sites which are 'children' of a region (a VISN).
     * 
     * @return SortedSet<Institution>
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllStationsInVisn(long visnId) {
        // Same filter as findAllSorted(), limited to institutions whose visn has the given id.
        Query query = query(
                "from " + Institution.class.getName() + 
                " i where i.active = true and " + 
                "(i.visn.id=:visnId and i.facilityType.code in (" + treatmetFacilitiesFilterString + ") and i.facilityType.medicalTreating = true)");
        query.setParameter("visnId", visnId);
        return new TreeSet<Institution>(query.getResultList());
    }

    /**
     * Gets a collection of the children of an institution
     * @param parentId the parent institution id
     * @return SortedSet<Institution>
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllChildrenSorted(long parentId) {
        // Same filter as findAllSorted(), limited to direct children of the given parent id.
        Query query = query(
                "from " + Institution.class.getName() + 
                " i where i.active = true and " + 
                "i.parent.id = :pid and " + 
                "(i.facilityType.code in (" + treatmetFacilitiesFilterString + ") and i.facilityType.medicalTreating = true)");
        query.setParameter("pid", parentId);
        return new TreeSet<Institution>(query.getResultList());
    }
    
    /**
     * Gets a collection of all VAMCs
     * @return SortedSet<Institution>
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllVAMCsSorted() {
        // Active medical-treating institutions of facility type VAMC only.
        return new TreeSet<Institution>(query(
                "from " + Institution.class.getName() + 
                " i where i.active = true and (i.facilityType.code =  'VAMC' and i.facilityType.medicalTreating = true)").getResultList());
    }
    
    /**
     * Gets a collection of facilities that are parents of organizational children.
     * @return SortedSet<Institution> the parent institutions
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllFacilitiesSorted() {
        // Keeps active medical-treating parents with at least one active medical-treating child.
        // The subquery is tied to insp.id, so the IN test acts as an exists check.
        Query q = query(
              "select insp from " + Institution.class.getName() + " insp where " + 
              "insp.id in (select insc.parent.id from  " + Institution.class.getName() + " insc where insc.parent.id = insp.id and insc.active=true " +
                "and insc.facilityType.medicalTreating =  true) and insp.active = true and " +
                " insp.facilityType.medicalTreating = true");
        return new TreeSet<Institution>(q.getResultList());
    }
    
    /**
     * Gets VISNS
     * @return SortedSet<Institution> the available VISNs
     */
    @SuppressWarnings("unchecked")
    public SortedSet<Institution> findAllVISNsSorted() {
        // A VISN is an active institution of facility type VISN that has no station number.
        return new TreeSet<Institution>(query("from " + Institution.class.getName() + 
                " i where i.active = true and i.facilityType.code =  'VISN' and i.stationNumber is null").getResultList());
    }
    
    /**
     * Gets Institutions that match the given prefix.
     * @param institutionCodePrefix -- the institution prefix
     * @return List<Institution> the list of matching institutions
     */
    @SuppressWarnings("unchecked")
    public List<Institution> getInstitutionsWithSameCodePrefix(String institutionCodePrefix) {
        Query query = query("from " + Institution.class.getName() + " i where i.code like :institutionCodePrefix");
        // A trailing % makes this a prefix match. Any % or _ inside the prefix also acts as a
        // wildcard. An empty prefix matches every non-null code. The list keeps query order and is
        // not sorted.
        query.setParameter("institutionCodePrefix", institutionCodePrefix + "%");
        return new ArrayList<Institution>(query.getResultList());
    }

}
