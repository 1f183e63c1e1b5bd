/*
 * Holds the permission names this code checks as public string constants, grouped by feature area:
 * login and administration, teams, reports, patients, model configuration, outside providers,
 * rooms, groups, reference data and user accounts. The class has no instances or methods. Each
 * value is a compile-time constant, so any class that uses one has the text copied in when it is
 * compiled. Changing a value therefore takes effect in a caller only after that caller is
 * recompiled.
 */
package gov.va.med.ciss.userManagement.model.lookup;

public class CISSPermissionType
{
	public final static String LOGIN_UM = "Login System UM";
	
	public final static String UPDATE_CISS_USERS = "Update System CISS Users";
	
	/**
	 * Holds the same text as UPDATE_REFERENCE_TYPE_DATA, so either constant names the same
	 * permission.
	 */
	public final static String UPDATE_REFERENCE_DATA = "Update Reference Data";
	
	// CISS Team permissions
	public final static String CREATE_TEAM = "Create Team";
	public final static String READ_TEAM = "Read Team";
	public final static String UPDATE_TEAM = "Update Team";
	public final static String DELETE_TEAM = "Delete Team";

	// CISS Reporting Module permissions
	public final static String SUMMARY_NATIONAL_WORKLOAD = "Summary National Workload";
	public final static String ACTIVE_PANEL_REPORT = "Active Panel Report";
	public final static String VIEW_REPORT_LIST = "View Report List";
	
	// General patient permissions
	public final static String READ_PATIENT = "Read Patient";
	public final static String ASSIGN_PATIENT = "Assign Patient";
	
	// MPM permissions
	public final static String READ_MODEL_CONFIGURATION = "Read Model Configuration";
	public final static String CREATE_MODEL_CONFIGURATION = "Create Model Configuration";
	
	// CISS Non-VA Provider permissions
	public final static String READ_NON_VA_PROVIDER = "Read Non-VA Provider";
	public final static String CREATE_NON_VA_PROVIDER = "Create Non-VA Provider";
	public final static String UPDATE_NON_VA_PROVIDER = "Update Non-VA Provider";
	public final static String ASSOCIATE_NON_VA_PROVIDER = "Associate Non-VA Provider";
	/**
	 * The text starts with Execute rather than the constant's own wording, so a search for the
	 * constant name will not find the value.
	 */
	public final static String APPROVE_DENY_MULTI_PCP_REQUEST = "Execute Multiple PCP Request Approval Denial";
	
	// Room permissions
	public final static String CREATE_ROOM = "Create Room";
	public final static String READ_ROOM = "Read Room";
	public final static String UPDATE_ROOM = "Update Room";
	public final static String ASSIGN_ROOM = "Assign Room";
	
	// Group permissions
	public final static String CREATE_GROUP = "Create Group";
	public final static String READ_GROUP = "Read Group";
	public final static String UPDATE_GROUP = "Update Group";
	public final static String ASSIGN_GROUP = "Assign Group";

	// Reference Data permissions
	public final static String READ_REFERENCE_TYPE_DATA = "Read Reference Data";
	public final static String CREATE_REFERENCE_TYPE_DATA = "Create Reference Data";
	/**
	 * Holds the same text as UPDATE_REFERENCE_DATA, so a check made with one of these constants
	 * also matches a permission found through the other.
	 */
	public final static String UPDATE_REFERENCE_TYPE_DATA = "Update Reference Data";
	public final static String DELETE_REFERENCE_TYPE_DATA = "Delete Reference Data";
	
	// User Account permissions
	public final static String DATA_CLEANUP = "Data Cleanup";
	/**
	 * Differs from UPDATE_CISS_USERS only by the missing CISS in the text, so the two constants
	 * name different permissions.
	 */
	public final static String UPDATE_SYSTEM_USERS = "Update System Users";
}
