/*
 * Stand-in for the framework's TermType (the maker's outside code, not available here): a value
 * with the label a page shows for it.
 */
package gov.va.med.fw.ui.model;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * A label/value pair. Two terms are equal when their values are equal; terms sort by label, then
 * value.
 */
public class TermType implements Serializable, Comparable<TermType> {

	private static final long serialVersionUID = 4127330419946036563L;

	private String label;
	private String value;

	public TermType() {
	}

	public TermType(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TermType && Objects.equals(value, ((TermType) o).value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public int compareTo(TermType o) {
		if (equals(o)) {
			return 0;
		}
		return new CompareToBuilder().append(label, o.label).append(value, o.value).toComparison();
	}

	@Override
	public String toString() {
		return label + "=" + value;
	}
}
