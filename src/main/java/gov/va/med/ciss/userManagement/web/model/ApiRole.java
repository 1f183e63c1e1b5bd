package gov.va.med.ciss.userManagement.web.model;

import gov.va.med.fw.security.Role;

/**
 * A Role with a flag telling whether it is assigned.
 */
public class ApiRole extends Role {
	private static final long serialVersionUID = -2411807020699332627L;
	
	/**
	 * Boxed, so null means the assigned state was never set, unlike false.
	 */
	private Boolean assigned;

	public Boolean getAssigned() {
		return assigned;
	}
	
	public void setAssigned(Boolean assigned) {
		this.assigned = assigned;
	}
}
