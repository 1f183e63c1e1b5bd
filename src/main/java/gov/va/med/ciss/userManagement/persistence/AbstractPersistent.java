/*
 * Fixes equals and hashCode for every persistent type and passes the type-specific work to
 * requiredEquals and requiredHashCode. Subclasses must keep those two consistent with each other.
 */
package gov.va.med.ciss.userManagement.persistence;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import org.hibernate.Hibernate;

/**
 * Provides code that is common through all persistent types.
 *
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class AbstractPersistent<T> implements Persistent {
	private static final long serialVersionUID = -2441482181122221551L;
	
	/**
	 * Overriden equals method.  Only when the class is the same, and the object passed in isn't the same reference,
	 * will the method actually check each class for equality.
	 */
	@Override
	public final boolean equals(final Object o) {
		// Hibernate.getClass resolves a proxy to its entity class. A lazy proxy and a loaded
		// instance of the same entity therefore pass the class check and are compared by content.
		if (this == o) {
			// the same reference is equal
			return true;
		} else if (o == null || !Hibernate.getClass(o).equals(Hibernate.getClass(this))) {
			// different class or null is not equal
			return false;
		}
		
		// the object is not a null and equal classes...cast object to this type to allow call to requiredEquals
		@SuppressWarnings("unchecked")
		final T oo = (T) o;
		return requiredEquals(oo);
	}

	/**
	 * The methods that requires an equal definition, based on the type.
	 * @param object to be checked.
	 * @return true if equal
	 */
	protected abstract boolean requiredEquals(final T object);

	/**
	 * The final hashCode method that requires the subclasses to define a required hashcode.
	 */
	@Override
	public final int hashCode() {
		// Final, so a subclass cannot change hashCode apart from equals; both must be built from
		// the same fields.
		return requiredHashCode();
	}
	
	/**
	 * A required hash code definition that all subclasses must implement. 
	 */
	protected abstract int requiredHashCode();
}
