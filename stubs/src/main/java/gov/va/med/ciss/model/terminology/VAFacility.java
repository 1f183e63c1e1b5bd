/*
 * Stand-in for the core library's VAFacility (the maker's outside code, not available here): a VA
 * facility, read from the same SDS institution view as the project's Institution, so that its
 * identifier is the institution's id. Only institutions with a station number are facilities.
 */
package gov.va.med.ciss.model.terminology;

import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Where;

/**
 * A facility, identified by its identifier. Facilities sort by name, then code.
 */
@Entity
@Immutable
@Where(clause = "stationNumber is not null")
@Table(name = "STD_Institution_IndxView", schema = "SDSADM")
public class VAFacility implements Lookup, Comparable<VAFacility>, Serializable {

	private static final long serialVersionUID = -6904707452717183404L;

	private Long identifier;
	private String code;
	private String name;
	private String description;
	private Date startDate;
	private Date endDate;
	private VAFacilityType facilityType;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	public Long getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	@Override
	@Column(name = "stationNumber")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "vistaName")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "name")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "activationDate")
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "deactivationDate")
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "facilityType_id")
	public VAFacilityType getFacilityType() {
		return facilityType;
	}

	public void setFacilityType(VAFacilityType facilityType) {
		this.facilityType = facilityType;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VAFacility && Objects.equals(identifier, ((VAFacility) o).getIdentifier());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(identifier);
	}

	@Override
	public int compareTo(VAFacility o) {
		if (equals(o)) {
			return 0;
		}
		return new CompareToBuilder().append(name, o.getName()).append(code, o.getCode()).toComparison();
	}

	@Override
	public String toString() {
		return name + " (" + code + ")";
	}
}
