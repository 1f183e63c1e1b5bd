package gov.va.med.ciss.userManagement.persistence.impl.lookup;

import gov.va.med.ciss.userManagement.model.lookup.InactivationReasonType;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.InactivationReasonDAO;
import gov.va.med.ciss.userManagement.persistence.impl.GenericHibernateLookupDAOImpl;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * This class implements methods specific to the InactivationReasonDAO interface.
 * It extends the GenericHibernateLookupDAOImpl which implements the basic read-only
 * interface which is common to all Lookup entities.
 */
@Repository
public class InactivationReasonDAOImpl extends GenericHibernateLookupDAOImpl<InactivationReasonType> 
implements InactivationReasonDAO{
	private static final Logger logger = LoggerFactory.getLogger(InactivationReasonDAOImpl.class);

	@Override
	public SortedSet<InactivationReasonType> findAllSorted(String applicationName) {
		// Only reasons belonging to the named application are returned; an unknown or null name
		// gives an empty result.
		Query q = query(" from InactivationReasonType p where p.application.applicationName=:applicationName");
		q.setParameter("applicationName", applicationName);
		List<InactivationReasonType> reasons;
		try{
			// If the query fails, the error is logged and passed on to the caller.
			reasons = q.getResultList();
		} catch (Exception ex){
			logger.error("Error when trying to get Inactivation Reasons", ex);
			ex.printStackTrace();
			throw ex;
		}

		// The TreeSet orders reasons by their natural ordering, so InactivationReasonType is
		// expected to be Comparable. Reasons that compare as equal collapse into a single entry.
		SortedSet<InactivationReasonType> sortedReasons = new TreeSet<InactivationReasonType>(); 
		sortedReasons.addAll(reasons);
		return sortedReasons;
	}
}
