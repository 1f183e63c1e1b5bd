/*
 * Gives entities a Long id that the database generates, and works out from it whether the object
 * has been stored. The id is mapped on the getter with identity generation, so it stays null until
 * the database assigns one on insert, and isPersistent reads it. Jackson auto-detection is
 * switched off, so getId is serialized only because it carries @JsonProperty.
 */
package gov.va.med.ciss.userManagement.persistence;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Provides an implementation of getId and setId.
 *
 */
@MappedSuperclass
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class AbstractIdentifiedObject<T> extends AbstractPersistent<T> implements IdentifiedObject {

	/**
	 * Serial number used for streaming
	 */
	private static final long serialVersionUID = 8486933439888151406L;
	
	/**
	 * @see gov.va.med.ciss.userManagement.persistence.IdentifiedObject#getId()
	 */
	private Long id;

	/**
	 * @see gov.va.med.ciss.userManagement.persistence.Persistent#isPersistent()
	 */
	@Override
	@Transient
	public boolean isPersistent() {
		// A new object with no id reports false; once an insert or setId gives it an id, it
		// reports true.
		return getId() != null;
	}

	/**
	 * Getter for the id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Override
	@JsonProperty
	public Long getId() {
		return id;
	}
	
	/**
	 * @see gov.va.med.ciss.userManagement.persistence.IdentifiedObject#setId(java.lang.Long)
	 */
	@Override
	public void setId(final Long id) {
		this.id = id;
	}

}
