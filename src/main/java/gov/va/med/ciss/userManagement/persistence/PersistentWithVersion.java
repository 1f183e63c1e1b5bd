package gov.va.med.ciss.userManagement.persistence;

/**
 * Implemented by objects that represent a persistent and version.
 *
 */
public interface PersistentWithVersion extends Persistent{

	/*
	 * @return get the version of the object that can be implemented as optimistic lock
	 */
	public int getVersion();
}
