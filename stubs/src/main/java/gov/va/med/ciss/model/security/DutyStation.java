/*
 * Stand-in for the core library's DutyStation (the maker's outside code, not available here): a
 * facility a user is assigned to, one row of CISS.APP_USER_DUTY_STATION.
 */
package gov.va.med.ciss.model.security;

import gov.va.med.ciss.model.terminology.VAFacility;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A duty station; two are equal when their facilities are.
 */
@Embeddable
public class DutyStation implements Serializable {

	private static final long serialVersionUID = -5395914424574624893L;

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "STD_INSTITUTION_ID")
	private VAFacility facility;

	public VAFacility getFacility() {
		return facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DutyStation && Objects.equals(facility, ((DutyStation) o).facility);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(facility);
	}
}
