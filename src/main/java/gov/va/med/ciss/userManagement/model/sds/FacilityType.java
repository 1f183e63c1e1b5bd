package gov.va.med.ciss.userManagement.model.sds;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.model.terminology.VAFacilityType;
import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Immutable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only mapping of the SDS facility type table, holding the type code, its name, whether the
 * type is medical treating, and the institutions of that type.
 */
@Entity
@Immutable
@Table(name="STD_FacilityType", schema="SDSADM")
@AttributeOverrides( { 
	// The table uses its own column names for version and audit fields, so the inherited mappings
	// are redirected here.
	@AttributeOverride(name="version", column=@Column(name="version")),
    @AttributeOverride( name="recordCreatedBy", column=@Column(name="createdBy"))    ,
    @AttributeOverride( name="recordCreatedDate", column=@Column(name="created")) ,
    @AttributeOverride( name="recordModifiedBy", column=@Column(name="updatedBy")) ,
    @AttributeOverride( name="recordModifiedDate", column=@Column(name="updated")) })
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class FacilityType extends AbstractUMPersistentWithVersion<FacilityType> {
	@SuppressWarnings("unused")
	private final static Logger log = LoggerFactory.getLogger(FacilityType.class);
	
	private static final long serialVersionUID = 3348120694212471752L;

	private String code;
	private String name;
	private boolean medicalTreating;
	private List<Institution> institutions;
	
	/**
	 * Constructs an empty facility type, as JPA requires.
	 */
	public FacilityType()
	{}
	
	/**
	 * Builds a facility type from a terminology facility type, keeping the given institutions as
	 * the institutions of this type. A null facility type leaves the id, code, name and medical
	 * treating flag unset.
	 * 
	 * @param institutions the institutions of this type
	 * @param facilityType the terminology facility type to copy from
	 */
	public FacilityType(List<Institution> institutions, VAFacilityType facilityType)
	{
		this.institutions = institutions;
		
		// Null check
		if(facilityType == null)
		{
			return;
		}
		
		// direct mappings
		setId(facilityType.getIdentifier());
		this.code = facilityType.getCode();
		this.name = facilityType.getName();
		this.medicalTreating = facilityType.isMedicalTreating();
	}

	/**
	 * Facility types are equal by code alone.
	 * 
	 * @param o the facility type to compare with
	 * @return true if the codes are equal
	 */
	@Override
	public boolean requiredEquals(FacilityType o)
	{
		return new EqualsBuilder().append(getCode(), o.getCode()).isEquals();
	}

	/**
	 * Hashes the code, matching requiredEquals.
	 * 
	 * @return the hash code
	 */
	@Override
	public int requiredHashCode()
	{
		return new HashCodeBuilder().append(getCode()).toHashCode();
	}

	@Column(name="code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name="name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name="medicalTreating")
	public boolean isMedicalTreating() {
		return medicalTreating;
	}

	public void setMedicalTreating(boolean medicalTreating) {
		this.medicalTreating = medicalTreating;
	}

	// The institutions side is owned by Institution.facilityType and loaded lazily.
	@OneToMany(mappedBy="facilityType", fetch=FetchType.LAZY)
	public List<Institution> getInstitutions() {
		return institutions;
	}

	public void setInstitutions(List<Institution> institutions) {
		this.institutions = institutions;
	}
}
