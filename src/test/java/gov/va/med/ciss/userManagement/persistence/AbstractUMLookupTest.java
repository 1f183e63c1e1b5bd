/*
 * Builds unsaved InactivationReasonType values from a code, a sort order and a name, and checks
 * that equals, hashCode and compareTo agree, so sorted collections drop no distinct codes.
 */
package gov.va.med.ciss.userManagement.persistence;

import static org.assertj.core.api.Assertions.assertThat;

import gov.va.med.ciss.userManagement.model.lookup.InactivationReasonType;

import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** Guards code-only equality and sort-order-then-name ordering of UM lookups. */
class AbstractUMLookupTest {

	private static InactivationReasonType type(String code, Integer sortOrder, String name) {
		InactivationReasonType t = new InactivationReasonType();
		t.setCode(code);
		t.setSortOrder(sortOrder);
		t.setName(name);
		return t;
	}

	@Test
	void equalByCodeOnly() {
		assertThat(type("RET", 1, "Retired")).isEqualTo(type("RET", 9, "Other")).hasSameHashCodeAs(type("RET", 9, "Other"));
		assertThat(type("RET", 1, "Retired")).isNotEqualTo(type("DEC", 1, "Retired"));
	}

	@Test
	void ordersBySortOrderThenName() {
		// Sort order is compared before the name: 2 sorts after 1 even though Alpha precedes Zulu.
		assertThat(type("A", 2, "Alpha").compareTo(type("B", 1, "Zulu"))).isPositive();
		assertThat(type("A", 1, "Zulu").compareTo(type("B", 2, "Alpha"))).isNegative();
		assertThat(type("A", 1, "Beta").compareTo(type("B", 1, "Alpha"))).isPositive();
		assertThat(type("A", 1, "Alpha").compareTo(type("B", 1, "Beta"))).isNegative();
		// An equal code compares as zero despite a different sort order and name, which keeps
		// compareTo consistent with equals.
		assertThat(type("A", 1, "Alpha").compareTo(type("A", 5, "Other"))).isZero();
	}

	@Test
	void sortedSetKeepsDistinctCodesThatTie() {
		TreeSet<InactivationReasonType> set = new TreeSet<>();
		set.add(type("A", 1, "Same"));
		set.add(type("B", 1, "Same"));
		// An equal sort order and name are decided by the code, A before B, so both entries stay
		// in the set.
		assertThat(type("A", 1, "Same").compareTo(type("B", 1, "Same"))).isNegative();
		assertThat(type("B", 1, "Same").compareTo(type("A", 1, "Same"))).isPositive();
		assertThat(set).extracting(InactivationReasonType::getCode).containsExactlyInAnyOrder("A", "B");
	}
}
