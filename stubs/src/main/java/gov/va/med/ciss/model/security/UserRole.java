/*
 * Stand-in for the core library's UserRole (the maker's outside code, not available here): a role
 * definition held by a user through the directory.
 */
package gov.va.med.ciss.model.security;

import gov.va.med.fw.security.Role;

import java.io.Serializable;

/**
 * A role of a user.
 */
public class UserRole implements Serializable {

	private static final long serialVersionUID = 3806786385394616165L;

	private final Role role;

	public UserRole(Role role) {
		this.role = role;
	}

	public Role getRole() {
		return role;
	}
}
