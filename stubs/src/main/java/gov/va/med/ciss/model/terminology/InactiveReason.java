/*
 * Stand-in for the core library's InactiveReason (the maker's outside code, not available here): a
 * reason a user's application profile was inactivated, read from CISS_STD_INACTIVE_REASON.
 */
package gov.va.med.ciss.model.terminology;

import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * An inactivation reason, by code.
 */
@Entity
@Immutable
@Table(name = "CISS_STD_INACTIVE_REASON", schema = "CISS")
public class InactiveReason implements Lookup, Serializable {

	private static final long serialVersionUID = 1693290557418441085L;

	private Long id;
	private String code;
	private String name;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CISS_STD_INACTIVE_REASON_ID")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
