package gov.va.med.ciss.userManagement.model.sds;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Immutable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only mapping of the SDS state table, holding the states, territories and armed forces
 * entries of each country with their postal code and numeric state code.
 */
@Entity
@Immutable
@Table(name="STD_State", schema="SDSADM")
@AttributeOverrides( { 
	// The table uses its own column names for version and audit fields, so the inherited mappings
	// are redirected here.
	@AttributeOverride(name="version", column=@Column(name="version")),
    @AttributeOverride( name="recordCreatedBy", column=@Column(name="createdBy"))    ,
    @AttributeOverride( name="recordCreatedDate", column=@Column(name="created")) ,
    @AttributeOverride( name="recordModifiedBy", column=@Column(name="updatedBy")) ,
    @AttributeOverride( name="recordModifiedDate", column=@Column(name="updated")) })
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class States extends AbstractUMPersistentWithVersion<States> implements Comparable<States> {
	@SuppressWarnings("unused")
	private final static Logger log = LoggerFactory.getLogger(States.class);
	
	private static final long serialVersionUID = -6093265307734512893L;

	private String name;
	private String postalCode;
	private String stateCode;
	private String country;
	
	/**
	 * Constructs an empty state, as JPA requires.
	 */
	public States()
	{}

	/**
	 * States are equal by postal code and country.
	 * 
	 * @param o the state to compare with
	 * @return true if the postal codes and countries are equal
	 */
	@Override
	public boolean requiredEquals(States o)
	{
		return new EqualsBuilder()
				.append(getPostalCode(), o.getPostalCode())
				.append(getCountry(), o.getCountry())
				.isEquals();
	}

	/**
	 * Hashes the postal code and country, matching requiredEquals.
	 * 
	 * @return the hash code
	 */
	@Override
	public int requiredHashCode()
	{
		return new HashCodeBuilder()
				.append(getPostalCode())
				.append(getCountry())
				.toHashCode();
	}

	/**
	 * Orders by name, postal code and then country. Never returns 0 for unequal states, so a sorted
	 * set keeps two different states that share a name and postal code.
	 * 
	 * @param s the state to compare with
	 * @return 0 if equal, otherwise 1 or -1
	 */
	@Override
	public int compareTo(States s) 
	{
		if( this.equals( s ) ) 
		{
			return 0;
		}
		else 
		{
			return new CompareToBuilder()
					.append(getName(), s.getName())
					.append(getPostalCode(), s.getPostalCode())
					.append(getCountry(), s.getCountry())
					.toComparison() > 0 ? 1 : -1;
		}
	}

	@Column(name="name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Two-letter postal abbreviation, e.g. "VA".
	@Column(name="postalCode")
	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	// Numeric state code, e.g. "51".
	@Column(name="stateCode")
	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	// Country code, e.g. "USA".
	@Column(name="country")
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
