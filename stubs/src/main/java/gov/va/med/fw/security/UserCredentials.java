/*
 * Stand-in for the framework's UserCredentials (the maker's outside code, not available here): the
 * ids a signed-on user is known by.
 */
package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * The user id and, where one exists, the logical id of a user.
 */
public class UserCredentials implements Serializable {

	private static final long serialVersionUID = -3072215906146924816L;

	private final String userID;
	private final String logicalID;

	public UserCredentials(String userID, String logicalID) {
		this.userID = userID;
		this.logicalID = logicalID;
	}

	public String getUserID() {
		return userID;
	}

	public String getLogicalID() {
		return logicalID;
	}
}
