/*
 * Stand-in for the framework's AbstractKeyedEntity (the maker's outside code, not available here):
 * a business object identified by a key built from its id.
 */
package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Business object that carries an entity key.
 *
 * @param <T> the keyed type
 */
public abstract class AbstractKeyedEntity<T> extends AbstractEntity {

	private static final long serialVersionUID = -4052361740569328416L;

	/**
	 * @return the id the key is built from; null while the object is not stored
	 */
	public abstract Serializable getId();

	/**
	 * @return the key of this object
	 */
	public EntityKey getEntityKey() {
		return new EntityKey(getId());
	}
}
