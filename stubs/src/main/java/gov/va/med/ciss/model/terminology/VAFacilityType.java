/*
 * Stand-in for the core library's VAFacilityType (the maker's outside code, not available here): a
 * facility type, read from the SDS facility type table.
 */
package gov.va.med.ciss.model.terminology;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * A facility type.
 */
@Entity
@Immutable
@Table(name = "STD_FacilityType", schema = "SDSADM")
public class VAFacilityType implements Serializable {

	private static final long serialVersionUID = 5120417369226338915L;

	private Long identifier;
	private String code;
	private String name;
	private boolean medicalTreating;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	public Long getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "medicalTreating")
	public boolean isMedicalTreating() {
		return medicalTreating;
	}

	public void setMedicalTreating(boolean medicalTreating) {
		this.medicalTreating = medicalTreating;
	}
}
