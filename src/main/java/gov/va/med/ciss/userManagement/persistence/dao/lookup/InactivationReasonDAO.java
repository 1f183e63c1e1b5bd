package gov.va.med.ciss.userManagement.persistence.dao.lookup;

import gov.va.med.ciss.userManagement.model.lookup.InactivationReasonType;
import gov.va.med.ciss.userManagement.persistence.dao.GenericLookupDAO;

import java.util.SortedSet;

public interface InactivationReasonDAO extends GenericLookupDAO<InactivationReasonType> {
    /**
     * Returns the inactivation reason types for the given application name, as a sorted set.
     */
    public SortedSet<InactivationReasonType> findAllSorted(String applicationName);
}
