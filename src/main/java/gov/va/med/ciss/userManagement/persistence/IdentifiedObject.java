package gov.va.med.ciss.userManagement.persistence;

/**
 * Implemented by classes that are assigned Long ids.
 *
 */
public interface IdentifiedObject extends Persistent {

    /**
     * @return the id of this persistent object. A null indicates and object that has not been persisted.
     */
    public Long getId();

    /**
     * Set the ID for this object.  Typically used after a create new record is saved.
     */
    public void setId(final Long id);

}
