/*
 * Base for lookup entities identified by a short code. Equality and hashing use only the code,
 * while ordering uses sort order and then name. Sorted collections therefore list lookups in
 * display order but still keep different codes apart.
 */
package gov.va.med.ciss.userManagement.persistence;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides core functionality for ALL UMLookup derivatives.
 * 
 */
@MappedSuperclass
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class AbstractUMLookup<T extends AbstractUMLookup<T>> extends AbstractBaseUMLookup<T> 
	implements UMLookup<T> {
	
	private static final long serialVersionUID = 5273513406574050724L;

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(AbstractUMPersistent.class);

	/**
	 * Validation rejects a null code or one longer than 50 characters, matching the 50-character
	 * column on getCode.
	 */
	@NotNull(message = "The Code is required.")
	@Size(max = 50, message = "The Code must be less than or equal to 50 characters.")
	protected String code;

	/**
	 * Two lookups of the same class are equal when their codes are equal.
	 * 
	 * @param o The object to compare this object with for equality.
	 * 
	 * @return True if the codes are equal.
	 */
	@Override
	public boolean requiredEquals(T o) {
		// Reads the other code through its getter, so a Hibernate proxy passed in yields its
		// loaded value. Two lookups whose codes are both null also count as equal.
		return new EqualsBuilder().
				append(getCode(), o.getCode()).
				isEquals();
	}

	/**
	 * Produces a hash code value of an object.
	 * 
	 * @return The integer hash code value for this object.
	 */
	@Override
	public int requiredHashCode() {
	    return new HashCodeBuilder().
	    	append(getCode()).
	    	toHashCode();
	}
	
	/**
	 * Default implementation for CompareTo.  If we are determined to be the same then return the equal response
	 * Otherwise compare based on sortOrder and Name. 
	 * 
	 * @param u the object we are comparing to.
	 * 
	 * @return 0 if equal, otherwise 1 or -1
	 */
	@Override
	public int compareTo(T u) {
		if (this.equals(u)) {
			return 0;
		}
		
		// Unequal lookups never return 0: when sort order and name both tie, the codes decide, so
		// distinct codes stay separate elements of a SortedSet and the ordering stays symmetric.
		// Example: sort orders 1 and 2 give -1 before names are compared. CompareToBuilder ranks
		// null below a non-null value.
		return new CompareToBuilder().
				append(getSortOrder(), u.getSortOrder()).
				append(getName(), u.getName()).
				append(getCode(), u.getCode()).
				toComparison() > 0 
				? 1 : -1;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()  {
		return this.getClass().getSimpleName() + ": code=" + getCode() + ", name=" + getName();
	}

	@Override
	@Column (length = 50)
	@JsonProperty
	public String getCode() {
		return code;
	}

	public void setCode (final String code) {
		this.code = code;
	}
}
