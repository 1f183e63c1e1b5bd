/*
 * Checks the two things QueryCustomization does to a query. appendAnyPrefetchJoins adds one left
 * join fetch on the given alias for each prefetch field, in order, and leaves the text alone when
 * there are none. applyQueryModifications sets a maximum result count only after setRowLimitation.
 */
package gov.va.med.ciss.userManagement.persistence.queryCustomization;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import javax.persistence.Query;

import org.junit.jupiter.api.Test;

/** Guards the prefetch joins and the row limit that QueryCustomization adds to a query. */
class QueryCustomizationTest {

	/**
	 * Builds a ModelAssociationFieldType from a field name, which is the part the join text is
	 * made from.
	 */
	private static ModelAssociationFieldType field(String name) {
		return new ModelAssociationFieldType() {
			public String getFieldName() { return name; }
			public Class<?> getModelClass() { return Object.class; }
		};
	}

	@Test
	void appendsOneJoinPerPrefetchField() {
		StringBuilder sb = new StringBuilder("from X x");
		new QueryCustomization(field("parent"), field("visn")).appendAnyPrefetchJoins(sb, "x");
		assertThat(sb).hasToString("from X x left join fetch x.parent left join fetch x.visn");
		StringBuilder none = new StringBuilder("from X x");
		new QueryCustomization().appendAnyPrefetchJoins(none, "x");
		assertThat(none).hasToString("from X x");
	}

	@Test
	void limitsRowsOnlyWhenSet() {
		Query unlimited = mock(Query.class);
		new QueryCustomization().applyQueryModifications(unlimited);
		// With no limit set, the mock must see no setMaxResults call at all, whatever the
		// argument.
		verify(unlimited, never()).setMaxResults(anyInt());
		Query limited = mock(Query.class);
		QueryCustomization c = new QueryCustomization();
		c.setRowLimitation(25);
		c.applyQueryModifications(limited);
		verify(limited).setMaxResults(25);
	}
}
