package gov.va.med.ciss.userManagement.persistence.queryCustomization;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Query;

/**
 * Optional settings for a DAO query: a maximum number of rows, an order by clause and the
 * associations to fetch together with the queried entity.
 */
public class QueryCustomization {

	/**
	 * Marks the row limitation as not set, meaning no cap on the number of rows.
	 */
	public static final int UNSET_VAL = -1;

	private int rowLimitation = UNSET_VAL;
	private String orderBy = null;
	// Insertion order is kept, so the joins are appended in the order the fields were given, and a
	// field given twice is joined only once.
	private final Set<ModelAssociationFieldType> prefetchFields = new LinkedHashSet<ModelAssociationFieldType>();

	/**
	 * Constructs a customization with no row limitation, no order by and no prefetch fields.
	 */
	public QueryCustomization() {
	}

	/**
	 * Constructs a customization that fetches the given associations with the queried entity.
	 * 
	 * @param prefetchFields the associations to fetch
	 */
	public QueryCustomization(ModelAssociationFieldType... prefetchFields) {
		if (prefetchFields != null) {
			this.prefetchFields.addAll(Arrays.asList(prefetchFields));
		}
	}

	/**
	 * Appends one left join fetch per prefetch field to the query.
	 * 
	 * @param sb the query being built
	 * @param alias the alias of the queried entity in the query
	 */
	public void appendAnyPrefetchJoins(StringBuilder sb, String alias) {
		for (ModelAssociationFieldType field : prefetchFields) {
			sb.append(" left join fetch " + alias + "." + field.getFieldName());
		}
	}

	/**
	 * Applies the row limitation, when one is set, to the query.
	 * 
	 * @param q the query to modify
	 */
	public void applyQueryModifications(Query q) {
		if (rowLimitation != UNSET_VAL) {
			q.setMaxResults(rowLimitation);
		}
	}

	/**
	 * @return the maximum number of rows, or UNSET_VAL if there is none
	 */
	public int getRowLimitation() {
		return rowLimitation;
	}

	/**
	 * @param rowLimitation the maximum number of rows, or UNSET_VAL for none
	 */
	public void setRowLimitation(int rowLimitation) {
		this.rowLimitation = rowLimitation;
	}

	/**
	 * @return the order by clause without the "order by" keywords, or null if none
	 */
	public String getOrderBy() {
		return orderBy;
	}

	/**
	 * @param orderBy the order by clause without the "order by" keywords, or null for none
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
}
