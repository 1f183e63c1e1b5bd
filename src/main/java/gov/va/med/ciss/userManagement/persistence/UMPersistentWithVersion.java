package gov.va.med.ciss.userManagement.persistence;

/**
 * Implemented by objects that represent a persistent and version.
 *
 */
public interface UMPersistentWithVersion extends PersistentWithVersion, UMPersistent  {

	
}
