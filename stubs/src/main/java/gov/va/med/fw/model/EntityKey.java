/*
 * Stand-in for the framework's entity key (the maker's outside code, not available here): the key
 * value of a keyed business object.
 */
package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * The key of an {@link AbstractKeyedEntity}.
 */
public class EntityKey implements Serializable {

	private static final long serialVersionUID = -1785204371186735095L;

	private final Serializable keyValue;

	public EntityKey(Serializable keyValue) {
		this.keyValue = keyValue;
	}

	public Serializable getKeyValue() {
		return keyValue;
	}

	/**
	 * @return the key value as text, null when there is none
	 */
	public String getKeyValueAsString() {
		return keyValue == null ? null : keyValue.toString();
	}
}
