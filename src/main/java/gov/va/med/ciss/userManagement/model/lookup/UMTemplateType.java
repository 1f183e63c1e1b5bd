/*
 * Maps each template constant to a fixed key string. getByName looks a constant up from its key.
 */
package gov.va.med.ciss.userManagement.model.lookup;

public enum UMTemplateType
{
	NOTICE_TEST_ENVIRONMENT_CONTENT("userManagementNoticeOfTestEnvContent"),
	FOOTER_CONTENT("userManagementFooterContent"),
	ALERT_DATA_CLEANUP_CONTENT("alertDataCleanupContent"),
	ALERT_CURRENT_WORK_CONTENT("alertCurrentWorkContent");
	
	private String name;
	
	UMTemplateType(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public static UMTemplateType getByName(String name)
	{
		// The match is exact and case-sensitive; an unknown or null name returns null.
		for(UMTemplateType tt : values())
		{
			if(tt.getName().equals(name))
			{
				return tt;
			}
		}
		return null;
	}
}
