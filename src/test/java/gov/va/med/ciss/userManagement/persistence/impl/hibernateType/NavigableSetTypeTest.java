/*
 * Checks three NavigableSetType operations. replaceElements refills the existing target and
 * returns that same instance. instantiate gives a SortedSet that orders whatever is added.
 * contains answers membership, while indexOf gives null because a set has no positions.
 */
package gov.va.med.ciss.userManagement.persistence.impl.hibernateType;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** Guards the set handling of the NavigableSetType collection type. */
class NavigableSetTypeTest {

	private final NavigableSetType type = new NavigableSetType();

	@Test
	void replaceElementsRefillsTargetInPlace() {
		Set<Integer> target = new TreeSet<>(Set.of(9, 1));
		// The target starts with 9 and 1, so the checks show that 9 is dropped and that the same
		// instance now holds 1, 2, 3.
		Object result = type.replaceElements(Set.of(3, 1, 2), target, null, null, null, null);
		assertThat(result).isSameAs(target);
		assertThat(target).containsExactly(1, 2, 3);
	}

	@SuppressWarnings("unchecked")
	@Test
	void instantiatesSortedSet() {
		Object created = type.instantiate(10);
		assertThat(created).isInstanceOf(SortedSet.class);
		((Set<Integer>) created).addAll(Set.of(3, 1, 2));
		assertThat((Set<Integer>) created).containsExactly(1, 2, 3);
	}

	@Test
	void containsButNoIndex() {
		Set<String> set = Set.of("a");
		assertThat(type.contains(set, "a")).isTrue();
		assertThat(type.contains(set, "b")).isFalse();
		assertThat(type.indexOf(set, "a")).isNull();
	}
}
