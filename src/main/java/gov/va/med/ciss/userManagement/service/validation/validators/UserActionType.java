/*
 * Defines the fixed set of user-management actions, each paired at construction with a string key
 * that callers read through getMessageKey. Only the private constructor assigns the key, so each
 * constant keeps the same key.
 */
package gov.va.med.ciss.userManagement.service.validation.validators;

/**
 * UserActionTypes correspond to methods that can be performed within the context of the user management application.
 * 
 * Each action carries the message key used to look up its messages.
 *
 */
public enum UserActionType {
	/**
	 * Keys are camelCase strings that do not always mirror the constant names; for example,
	 * PATIENT_ASSIGNMENT_DELETE carries "unassignPatient". Lookups must therefore use
	 * getMessageKey rather than name().
	 */
	TEAM_CREATE("createTeam"),
	TEAM_UPDATE("updateTeam"),
	PRECEPTOR_ASSIGNMENT_CREATE_OR_UPDATE("createOrUpdatePreceptorAssignment"),
	PRECEPTOR_ASSIGNMENT_INACTIVATE("inactivatePreceptorAssignment"),
	PRECEPTOR_ASSIGNMENT_DELETE("deletePreceptorAssignment"),
	POSITION_CREATE("createPosition"),
	POSITION_UPDATE("updatePosition"),
	POSITION_DELETE("deletePosition"),
	PATIENT_ASSIGNMENT_CREATE("assignPatient"),
	PATIENT_ASSIGNMENT_DELETE("unassignPatient"),
	POSITION_TIMELINE_CREATE("createPositionTimeline"),
	POSITION_TIMELINE_UPDATE("updatePositionTimeline"),
	POSITION_TIMELINE_DELETE("deletePositionTimeline"), 
	STAFF_ASSIGNMENT_DELETE("deleteStaffAssignment"),
	STAFF_ASSIGNMENT_CREATE("createStaffAssignment"),
	STAFF_ASSIGNMENT_TIMELINE_CREATE("createStaffAssignmentTimeline"),
	STAFF_ASSIGNMENT_TIMELINE_UPDATE("updateStaffAssignmentTimeline"),
	STAFF_ASSIGNMENT_TIMELINE_DELETE("deleteStaffAssignmentTimeline"), 
	STAFF_ASSIGNMENT_REASSIGN("reassignStaff"),
	STAFF_ASSIGNMENT_UNASSIGN("unassignStaff"),
	STAFF_ASSIGNMENT_UPDATE("updateStaffAssignment"),
	TEAM_TIMELINE_CREATE("createTeamTimeline"),
	TEAM_TIMELINE_UPDATE("updateTeamTimeline"),
	TEAM_TIMELINE_DELETE("deleteTeamTimeline"),
	/**
	 * The semicolon after this last constant ends the constant list so that the field and methods
	 * can follow; new constants go before it.
	 */
	VALIDATE_TEAM("validateTeam");	
	
	private String messageKey;

	private UserActionType( String messageKey ){
		this.messageKey = messageKey;
	}
	
	public String getMessageKey(){
		return this.messageKey;
	}
}
