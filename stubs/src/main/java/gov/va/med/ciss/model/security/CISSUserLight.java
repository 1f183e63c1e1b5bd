/*
 * Stand-in for the core library's CISSUserLight (the maker's outside code, not available here): the
 * few columns of a user that a list shows.
 */
package gov.va.med.ciss.model.security;

import java.io.Serializable;

/**
 * A user's id, names and account name.
 */
public class CISSUserLight implements Serializable {

	private static final long serialVersionUID = -6707442937932393735L;

	private final long id;
	private final String lastName;
	private final String firstName;
	private final String middleName;
	private final String username;

	public CISSUserLight(long id, String lastName, String firstName, String middleName, String username) {
		this.id = id;
		this.lastName = lastName;
		this.firstName = firstName;
		this.middleName = middleName;
		this.username = username;
	}

	public long getId() {
		return id;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getUsername() {
		return username;
	}
}
