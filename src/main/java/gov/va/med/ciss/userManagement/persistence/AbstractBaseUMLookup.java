/*
 * Holds the columns shared by every lookup table: the display name, the sort order, the active
 * flag and the effective and expiration dates. Mapping is on the getters, like the other base
 * classes, and the two dates are stored through the persistentDateTime type.
 */
package gov.va.med.ciss.userManagement.persistence;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the name, sort order, active flag and effective and expiration dates for ALL lookup
 * derivatives.
 *
 */
@MappedSuperclass
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class AbstractBaseUMLookup<T> extends AbstractUMPersistentWithVersion<T> {

	private static final long serialVersionUID = -3170925126414558806L;

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(AbstractBaseUMLookup.class);

	private String name;
	private Integer sortOrder;
	private boolean active;
	private ZonedDateTime effectiveDate;
	private ZonedDateTime expirationDate;

	/**
	 * Getter for the display name of the lookup.
	 * 
	 * @return The name
	 */
	@Column(name = "NAME")
	@JsonProperty
	public String getName() {
		return name;
	}

	/**
	 * Setter for the display name of the lookup.
	 * 
	 * @param name The name
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Getter for the sort order.
	 * 
	 * @return The sort order, or null if none is set
	 */
	@Column(name = "SORT_ORDER")
	public Integer getSortOrder() {
		return sortOrder;
	}

	/**
	 * Setter for the sort order.
	 * 
	 * @param sortOrder The sort order
	 */
	public void setSortOrder(final Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Getter for the active flag. Lookup DAOs filter on this property with "active=true".
	 * 
	 * @return The active flag
	 */
	@Column(name = "ACTIVE")
	public boolean isActive() {
		return active;
	}

	/**
	 * Setter for the active flag.
	 * 
	 * @param active The active flag
	 */
	public void setActive(final boolean active) {
		this.active = active;
	}

	/**
	 * Getter for the effective date.
	 * 
	 * @return The effective date
	 */
	@Column(name = "EFFECTIVE_DATE")
	@Type(type = "persistentDateTime")
	public ZonedDateTime getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * Setter for the effective date.
	 * 
	 * @param effectiveDate The effective date
	 */
	public void setEffectiveDate(final ZonedDateTime effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Getter for the expiration date.
	 * 
	 * @return The expiration date
	 */
	@Column(name = "EXPIRATION_DATE")
	@Type(type = "persistentDateTime")
	public ZonedDateTime getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Setter for the expiration date.
	 * 
	 * @param expirationDate The expiration date
	 */
	public void setExpirationDate(final ZonedDateTime expirationDate) {
		this.expirationDate = expirationDate;
	}
}
