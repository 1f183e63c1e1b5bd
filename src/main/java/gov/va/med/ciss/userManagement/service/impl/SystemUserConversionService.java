package gov.va.med.ciss.userManagement.service.impl;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.DutyStation;
import gov.va.med.ciss.model.security.UserApplicationProfile;
import gov.va.med.ciss.model.security.UserRole;
import gov.va.med.ciss.model.terminology.InactiveReason;
import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.userManagement.model.lookup.CISSRoleType;
import gov.va.med.ciss.userManagement.web.forms.UserForm;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.GrantableRole;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.ui.conversion.ConversionServiceException;
import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Conversion service for the User object.
 * 
 * 
 */
@Component
public class SystemUserConversionService extends AbstractConversionService {
	private static final Logger logger = LoggerFactory.getLogger(SystemUserConversionService.class);

	@Override
	public void convert(AbstractEntity bom, Form form)
			throws ConversionServiceException {
		Validate.notNull(bom, "CISSUser object cannot be null");
		Validate.notNull(form, "UserForm object cannot be null");

		convert((CISSUser)bom, (UserForm) form);		
	}

	@Override
	public void convert(Form form, AbstractEntity bom)
			throws ConversionServiceException {
		Validate.notNull(bom, "CISSUser object cannot be null");
		Validate.notNull(form, "UserForm object cannot be null");

		convert((UserForm)form, (CISSUser) bom);		
	}
	
	
	
	private List<TermType> filterBasedOnWhiteList(CISSUser umLoggedInUser, List<TermType>listToFilter){
		List<TermType> whiteListAssignableRoles = new ArrayList<TermType>();
		
		//get all roles assigned to the logged in user.
		Set<UserRole>umLoggedInUserRoles = umLoggedInUser.getRoles();
		
		//create a list of names for roles that the logged in user can assign under his/her current roles.

		for(UserRole ur: umLoggedInUserRoles){
			//get the actual Role object from db.
			Role assignedRole = securityService.getRole(ur.getRole().getName());

			//get the whitelist assignable roles for this roles
			Set<GrantableRole> whiteListGrantableRoles = assignedRole.getGrantableRoles();

			//get role name out of WhiteList Grantable Role
			for(GrantableRole gr: whiteListGrantableRoles){
				String grantableRoleName = gr.getAssignableRole().getName();
				TermType grt = new TermType(grantableRoleName, grantableRoleName);

				//all grantable roles.
				whiteListAssignableRoles.add(grt);
			}
		}
		
		//create a filtered array of roles by comparing above list with the all roles derived from selected application to perform role assignments
		List<TermType> whiteListBasedFilteredRoles = new ArrayList<>();
		for(TermType currentlyAssignedRolesForUserBeingModified: listToFilter ){
			if(whiteListAssignableRoles.contains(currentlyAssignedRolesForUserBeingModified)){
				whiteListBasedFilteredRoles.add(currentlyAssignedRolesForUserBeingModified);
			}
		}
		return whiteListBasedFilteredRoles;
	}

	private void convert(CISSUser user, UserForm userForm) throws ConversionServiceException {
		
		
		//Get the currently logged in user.
		CISSUser currentUser = null;
		try {
			currentUser = queryForCISSUser();
		} catch (Exception ex) {
			throw new ConversionServiceException("Exception when querying the current user", ex);
		}

		if (user.getId() != null) {
			userForm.setId(String.valueOf(user.getId()));
		}

		TimeZone userTZ = user.getTimeZone();
		userForm.setTimeZone(userTZ == null ? null : new TermType(TimeZoneUtils.getUserDescription(userTZ), userTZ.getID()));
		userForm.setLocked(user.isAccountLocked());


		// Identify all roles that are currently assigned to the user (irrespective of any selected application context) for view purposes. 
		Set<String> ldapRoles = user.getLdapRoles();
		List<TermType> allAppAssignedRoles = new ArrayList<TermType>();

		for (String role: ldapRoles) {
			TermType termType = new TermType(role,role);
			allAppAssignedRoles.add(termType);
		}
		Collections.sort(allAppAssignedRoles);
		userForm.setLdapRoles(allAppAssignedRoles);


		// set all other roles from the selected application that have not been already assigned to the user. This list is use for rendering role assignments on the UI. 
		List<TermType> currentlySelectedAppAllRoles = getAvailableRoleNames(Application.ApplicationType.PCMM);
		currentlySelectedAppAllRoles.removeAll(allAppAssignedRoles);

		List<TermType> whiteListBasedFilteredSelectedAppAllRoles = filterBasedOnWhiteList(currentUser, currentlySelectedAppAllRoles);
		Collections.sort(whiteListBasedFilteredSelectedAppAllRoles);
		userForm.setAvailableRoles(whiteListBasedFilteredSelectedAppAllRoles);



		//create a list of roles that have already been assigned to the user in this application
		List<TermType> alreadyAssignedSelectedAppRoles = new ArrayList<>();
		List<TermType> allSelectedAppRoles = getAvailableRoleNames(Application.ApplicationType.PCMM);

		for(TermType assignedRole: allAppAssignedRoles){
			//check against list of a roles of a particular application
			if(allSelectedAppRoles.contains(assignedRole)){
				//this lists is of roles that have already been assigned to the user under this selected application.
				alreadyAssignedSelectedAppRoles.add(assignedRole);
			}
		}

		//Now apply the white list based filter to the role sets
		List<TermType> whiteListBasedFilteredAssignedRoles = filterBasedOnWhiteList(currentUser, alreadyAssignedSelectedAppRoles);
		Collections.sort(whiteListBasedFilteredAssignedRoles);
		userForm.setSelectedAppAssignedRoles(whiteListBasedFilteredAssignedRoles);


		//lastly create the roles which are already assigned to the user but not associated with this application.
		List<TermType> allOtherAppAssignedRoles = new ArrayList<TermType>();
		allOtherAppAssignedRoles.addAll(allAppAssignedRoles);
		allOtherAppAssignedRoles.removeAll(whiteListBasedFilteredAssignedRoles);
		Collections.sort(allOtherAppAssignedRoles);
		userForm.setOtherAppAssignedRoles(allOtherAppAssignedRoles);

		//set available (actionable) duty stations
		List<VAFacility> availableFunctionalSites = new ArrayList<VAFacility>();

		//check if the logged in user is of type national admin or not. If not, we will use the duty stations of the logged in user.
		if (CISSRoleType.NATIONAL_ADMIN.isAssignedToUser(currentUser)) {
			availableFunctionalSites.addAll(cissTerminologyService.findAll(VAFacility.class));

		} else {
			//get current user's duty stations/functional sites
			Set<DutyStation> currentUsersStations = currentUser.getDutyStations();

			for(DutyStation station: currentUsersStations){
				availableFunctionalSites.add(station.getFacility());
			}
		}

		//get already assigned list of duty stations/functional sites to the user being modified.
		List<VAFacility> alreadyAssignedFacilities = user.getFunctionalSites();
		userForm.setFunctionalSites(alreadyAssignedFacilities);
		
		//created a filtered list of assignedDutyStations taking into account the availableFunctionalSites (i.e., scope of the logged in user).
		List<VAFacility> actionableAssignedFacilities = new ArrayList<VAFacility>();
		for(VAFacility assignedFacility: alreadyAssignedFacilities){
			if(availableFunctionalSites.contains(assignedFacility)){
				actionableAssignedFacilities.add(assignedFacility);
			}
		}
		userForm.setActionableAssignedFacilities(actionableAssignedFacilities);
		
		
		//now construct list of nonActionableAssignedFacilities (those facilities that can not be assigned to the user 
		List<VAFacility> nonActionableAssignedFacilities = new ArrayList<VAFacility>();
		nonActionableAssignedFacilities.addAll(alreadyAssignedFacilities);
		nonActionableAssignedFacilities.removeAll(actionableAssignedFacilities);
		userForm.setNonActionableAssignedFacilities(nonActionableAssignedFacilities);;

		//available facilities for the logged in user to assign are the ones which are in his/her facility list but not assigned to the user.
		availableFunctionalSites.removeAll(alreadyAssignedFacilities);
		userForm.setAvailableFunctionalSites(availableFunctionalSites);
		
		setUserApplicationProfileToForm(user, userForm);

	}

	
	private void convert(UserForm userForm, CISSUser user) throws ConversionServiceException {

		try {
			TermType userTZ = userForm.getTimeZone();

			if (userTZ==null) {
				logger.error("User TimeZone was null");
			}

			if (userTZ!=null && userTZ.getValue()!=null) {
				user.setTimeZone(TimeZone.getTimeZone(userTZ.getValue()));
			}

			if (userForm.getLocked() && !user.isAccountLocked()) {
				user.lockAccount(new Date());
			} else if (!userForm.getLocked() && user.isAccountLocked()) {
				user.unlockAccount();
			}

			//propagate roles assigned to the user
			List<TermType> assignedRoles = userForm.getLdapRoles();
			Set<String> ldapRoles = new HashSet<String>();
			if (assignedRoles != null){
				for(TermType termType : assignedRoles){
					ldapRoles.add(termType.getValue());
				}
			}
			user.setLdapRoles(ldapRoles);

			//propagate duty stations assigned to the user
			List<VAFacility> assignedSites = userForm.getFunctionalSites();

			Set<DutyStation> dutyStations = new HashSet<DutyStation>();

			if (assignedSites != null){
				for(VAFacility individualSite: assignedSites){
					DutyStation ds = new DutyStation();
					ds.setFacility(individualSite);
					dutyStations.add(ds);
				}
			}

			user.setDutyStations(dutyStations);    		

		} catch (Exception e) {
			logger.error("Error when converting fron userForm to user", e);
			throw new ConversionServiceException("Error when converting from userForm to user", e);
		}
	}

	
    
    
	public List<TermType> getAvailableRoleNames(Application.ApplicationType appName) throws ConversionServiceException {
        
        List<TermType> termTypeRoles = new ArrayList<TermType>();
        try
        {
            //get roles names for application identified by its enum type.
            Set<String> roles = securityService.getAvailableRoleNames(appName);
            
            //convert role names from set of string to a list of TermTypes
            for (String roleName : roles)
            {
                TermType termType = new TermType(roleName,roleName);
                termTypeRoles.add(termType);
            }
            Collections.sort(termTypeRoles);            
        }
        catch (Exception ex)
        {
            logger.error("LDAP Error occured while getting role names ", ex);
            throw new ConversionServiceException("LDAP Error occured while getting role names", ex);
        }
        return termTypeRoles;
    }
    private UserApplicationProfile getUserApplicationProfile(CISSUser user) {
        return profileService.getUserApplicationProfile(user,Application.ApplicationType.PCMM);
    }

    private void setUserApplicationProfileToForm(CISSUser user, UserForm userForm) {
        UserApplicationProfile userAppProfile = getUserApplicationProfile(user);
        if(userAppProfile!=null){
            userForm.setInactive(userAppProfile.isInactive());
            userForm.setInactiveDate(userAppProfile.getInactiveDate());
            InactiveReason inactiveReason = userAppProfile.getInactiveReason();
            if(inactiveReason!=null){
                userForm.setInactiveReason(new TermType(inactiveReason.getName(),inactiveReason.getCode()));
            }
        }
    }
}
