/*
 * Stand-in for the framework's GrantableRole (the maker's outside code, not available here): a
 * role that the holder of another role may grant.
 */
package gov.va.med.fw.security;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A grantable role, one row of CISS_GRANTABLE_ROLE.
 */
@Embeddable
public class GrantableRole implements Serializable {

	private static final long serialVersionUID = -2289651709848009233L;

	private Role assignableRole;

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ASSIGNABLE_ROLE_ID")
	public Role getAssignableRole() {
		return assignableRole;
	}

	public void setAssignableRole(Role assignableRole) {
		this.assignableRole = assignableRole;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GrantableRole && Objects.equals(id(), ((GrantableRole) o).id());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id());
	}

	private Long id() {
		return assignableRole == null ? null : assignableRole.getId();
	}
}
