/*
 * Lists the roles this code recognises, each pairing a numeric id with the role name text.
 * isAssignedToUser matches a constant against a CISSUser's roles by name only. getById finds a
 * constant from a stored id. Because the ids and names are fixed here, a role that is renamed or
 * renumbered in stored data no longer matches its constant.
 */
package gov.va.med.ciss.userManagement.model.lookup;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.UserRole;

public enum CISSRoleType
{
	/**
	 * Some names use underscores and others use spaces; each must match the stored role name
	 * exactly, case included.
	 */
	NATIONAL_ADMIN( 59l, "PCMM_NATIONAL_COORDINATOR" ),
	NATIONAL_TRAVELING_VETERAN_COORDINATOR( 10009l, "PCMM National Traveling Veteran Coordinator" ),
	ADMINISTRATIVE_ASSOCIATE( 63l, "PCMM Administrative Associate" ),
	BACKUP_MH_NATIONAL_COORDINATOR( 107l, "PCMM BACKUP MH National Coordinator" ),
	BACKUP_VISN_COORDINATOR( 82l, "PCMM_BACKUP_VISN_COORDINATOR" ),
	CLEANUP_MANAGER( 77l, "PCMM Cleanup Manager" ),
	COORDINATOR(64l, "PCMM Coordinator"),
	CONFIGURATION_MANAGER( 65l, "PCMM Configuration Manager" ),
	MH_COORDINATOR( 20l, "PCMM MH Coordinator" ),
	MH_NATIONAL_COORDINATOR( 10006l, "PCMM MH National Coordinator"),
	REPORTS_ONLY( 66l, "PCMM Reports Only" ),
	PRINCIPAL_FACILITY_COORDINATOR( 67l, "PCMM_PRINCIPAL_FACILITY_COORDINATOR" ),
	VISN_COORDINATOR( 68l, "PCMM_VISN_COORDINATOR" ),
	TRAVELING_VETERAN_COORDINATOR( 69l, "PCMM Traveling Veteran Coordinator" ),
	TRAVELING_VETERAN_COORDINATOR_BACKUP (71l, "PCMM Backup Traveling Veteran Coordinator"),
	USER_MANAGEMENT_COORDINATOR( 18l, "PCMM User Management Coordinator" );
	
	private long id;
	private String name;
	
	CISSRoleType( long id, String name )
	{
		this.id = id;
		this.name = name;
	}
	
	public long getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * 
	 * @param user
	 * @return whether this CISS role type is assigned to user
	 */
	public boolean isAssignedToUser( CISSUser user )
	{
		// Stops at the first role whose name matches; a user with no roles returns false. The ids
		// play no part in this test.
		for( UserRole ur : user.getRoles() )
		{
			if( getName().equals( ur.getRole().getName() ) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Linear search over the 16 constants. For example, getById(64) returns COORDINATOR, and an id
	 * that is not listed returns null.
	 */
	public static CISSRoleType getById( long id )
	{
		for( CISSRoleType crt : values() )
		{
			if( crt.getId() == id )
			{
				return crt;
			}
		}
		return null;
	}
}
