/*
 * Each test builds unsaved instances holding only the fields it needs, so ids stay null unless
 * set, and checks one rule against hand-picked values. The last test maps a facility with a start
 * date and no end date.
 */
package gov.va.med.ciss.userManagement.model.sds;

import static org.assertj.core.api.Assertions.assertThat;

import gov.va.med.ciss.model.terminology.VAFacility;

import java.time.Instant;
import java.util.Date;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** Guards the display name, station-number equality and name ordering of Institution. */
class InstitutionTest {

	private static Institution inst(String vistaName, String station) {
		Institution i = new Institution();
		i.setVistaName(vistaName);
		i.setStationNumber(station);
		return i;
	}

	@Test
	void displayNameFallsBackOrAppendsStation() {
		assertThat(inst(null, "523").getDisplayName()).isEqualTo("(Unknown)");
		assertThat(inst("Clinic", null).getDisplayName()).isEqualTo("Clinic");
		assertThat(inst("Clinic", "523").getDisplayName()).isEqualTo("Clinic (#523)");
		// A name that already ends in a station tag is returned unchanged instead of gaining a
		// second one.
		assertThat(inst("Clinic (# 45) ", "45").getDisplayName()).isEqualTo("Clinic (# 45) ");
	}

	@Test
	void equalByStationNumber() {
		Institution a = inst("Alpha", "523");
		a.setId(1L);
		Institution b = inst("Beta", "523");
		b.setId(2L);
		assertThat(a).isEqualTo(b).hasSameHashCodeAs(b);
		assertThat(a).isNotEqualTo(inst("Alpha", "524"));
		// With no station number, different ids give unequal objects, and sharing id 1 with an
		// instance that has a station does not make them equal either.
		Institution visn = inst("VISN 1", null);
		visn.setId(1L);
		Institution other = inst("VISN 6", null);
		other.setId(2L);
		assertThat(visn).isNotEqualTo(other).isNotEqualTo(a);
	}

	@Test
	void ordersByNameAndKeepsStationsSharingAName() {
		Institution alpha = inst("Alpha", "2"), beta = inst("Beta", "1"), twin = inst("Alpha", "3");
		assertThat(alpha.compareTo(beta)).isNegative();
		assertThat(beta.compareTo(alpha)).isPositive();
		// The same station gives zero whatever the names, matching equals; names decide only when
		// the stations differ.
		assertThat(alpha.compareTo(inst("Other", "2"))).isZero();
		// Equal names fall back to the station, "2" before "3", so the TreeSet below keeps all
		// three entries.
		assertThat(alpha.compareTo(twin)).isNegative();
		assertThat(twin.compareTo(alpha)).isPositive();
		TreeSet<Institution> set = new TreeSet<>();
		set.add(beta);
		set.add(alpha);
		set.add(twin);
		assertThat(set).hasSize(3).last().isSameAs(beta);
	}

	@Test
	void activeFacilityWithoutEndDateBecomesAnInstitution() {
		VAFacility facility = new VAFacility();
		facility.setCode("523");
		facility.setStartDate(new Date(0));
		Institution i = new Institution(facility);
		assertThat(i.getStationNumber()).isEqualTo("523");
		assertThat(i.getActivationDate().toInstant()).isEqualTo(Instant.EPOCH);
		assertThat(i.getDeactivationDate()).isNull();
	}
}
