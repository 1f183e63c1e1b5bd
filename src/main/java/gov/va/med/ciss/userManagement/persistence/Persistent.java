package gov.va.med.ciss.userManagement.persistence;

import java.io.Serializable;

/**
 * Implemented by all classes that can be persisted.
 *
 */
public interface Persistent extends Serializable {

    /**
     * @return true if this object has been persisted
     */
    public boolean isPersistent();

}
