package gov.va.med.ciss.userManagement.web;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.CISSUserLight;
import gov.va.med.ciss.model.security.UserApplicationProfile;
import gov.va.med.ciss.model.security.UserRole;
import gov.va.med.ciss.model.terminology.InactiveReason;
import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.userManagement.model.lookup.CISSRoleType;
import gov.va.med.ciss.userManagement.model.lookup.InactivationReasonType;
import gov.va.med.ciss.userManagement.model.lookup.UMTemplate;
import gov.va.med.ciss.userManagement.model.lookup.UMTemplateType;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.ciss.userManagement.web.exception.LDAPException;
import gov.va.med.ciss.userManagement.web.exception.UMErrorResponse;
import gov.va.med.ciss.userManagement.web.forms.UserForm;
import gov.va.med.ciss.userManagement.web.model.ApiRole;
import gov.va.med.ciss.userManagement.web.model.ApiUserSearch;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.GrantableRole;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.config.EnvironmentParamService;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.VersionInfo;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@RestController
@RequestMapping("/umapi")
public class UserManagementAPIController extends AbstractUMController {

	private static final long serialVersionUID = 7996336068282660810L;
	
	public static final String AVAILABLE_TIMEZONES = "availableTimeZones";
    public static final String ALL_APP_ROLES = "allAppRoles";
    public static final String ONE_TIME_USER_NOTIFICATION = "oneTimeUserNotification";    
    public static final String INACTIVATION_REASONS = "inactivationReasons";
    public static final String CLASS_CONSTRAINTS = "classConstraints";
    public static final String CURRENT_USER = "currentUser";
    public static final String MULTIPLE_STATIONS_ASSIGNED = "multipleStationsAssigned";
    public static final String HAS_UM_NATIONAL_ADMIN_ROLE = "hasUMNationalAdminRole";
    public static final String HAS_DATA_CLEANUP_PERMISSION = "hasDataCleanupPermission";
    private static final String HAS_UPDATE_USERS_PERMISSION = "hasUpdateUsersPermission";
    private static final String IS_USER_EXIST_IN_ACTIVE_DIRECTORY = "isUserInActiveDirectory";
    private static final String ERROR_MESSAGE_TEXT = "errorMessage";
    public static final String CISS_SITE_CONTEXT = "cissSiteContext";
    public static final String CISS_VERSION_NUMBER = "cissVersionNumber";
    public static final String UM_VERSION_NUMBER = "umVersionNumber";
    public static final String UM_BUILD_DATE = "umBuildDate";
    public static final String REFERENCE_DATA = "referenceData";
    public static final String ADDITIONAL_DATA = "additionalData";
    public static final String UM_SHOW_NOTICE_OF_TEST_ENVIRONMENT = "showNoticeOfUmTestEnvironment";    
    public static final String UM_UI_ELEMENTS = "umUiElements";
    public static final String UM_PROD_ENVIRONMENT = "gov.va.med.environment.production";
    
    private static final String MANIFEST_PATH = "/META-INF/MANIFEST.MF";
    private static final String MANIFEST_ATTRIBUTE_VERSION = "Implementation-Version";
    private static final String MANIFEST_ATTRIBUTE_BUILD_DATE = "Build-Date";
    private static final String UM_LOCAL_BUILD_STR = "_localbuild";
    private static final String UM_PERMISSION_UPDATE_USER = "Update System Users";
    
    private static final Logger log = LoggerFactory.getLogger(UserManagementAPIController.class);
    	
	private static String umVersion = null;
	private static String umBuildDate = null;
    
    @Autowired
	private EnvironmentParamService uMenvironmentParamService;
    
  
	@GetMapping("/keep-alive")	
	@ResponseBody
	public Map<String, Object> keepAlive(){
		log.debug("Received request to keep-alive the session...");
		return null;
	}
	
	@GetMapping(path = "/user/current" , produces = MediaType.APPLICATION_JSON_VALUE)	
	public Map<String,Object> fetchCurrentUser() throws Exception {

		String userName = "";
		UserForm userFound = null;
		
		checkCurrentUser();
		
		// return user and reference data		
		Map<String, Object> result = new HashMap<String, Object>();
		
		CISSUser currentUser = getCISSUserCached();
		
		userName = currentUser.getName();
		userFound = getUser(userName);
		
		result.put("CissUser",  userFound);

		createReferenceData(result, userFound);
		postProcessResult(result);
		
		return result;
	}
	
	@GetMapping(path = "/user/{userName}", produces = MediaType.APPLICATION_JSON_VALUE)	
	public Map<String,Object> fetchUserByUserName(@PathVariable(name = "userName") String userName) throws Exception {
		
		checkCurrentUser();
		
		boolean isUserExist = false;
		String errorMessage = "";
		
		// return user and reference data		
		Map<String, Object> result = new HashMap<String, Object>();
		
		// always check ad first
		isUserExist = userExists(userName);
		if(!isUserExist) {
			securityService.updateLdapDisabledIndicator(userName, true);
		}

		// verify retrieved user still exists before allowing access for updating in UM
		if (isUserExist || (!isUserExist && currentUserIsCleanup())) {
			UserForm userFound = getUser(userName, !isUserExist && currentUserIsCleanup());
			result.put("CissUser",  userFound);
			createReferenceData(result, userFound);
			postProcessResult(result);
		} else {			
			errorMessage = "The user that you selected is no longer active. Please go to Search User page and try again.";
		}
		
		result.put(IS_USER_EXIST_IN_ACTIVE_DIRECTORY, isUserExist);
		result.put(ERROR_MESSAGE_TEXT, errorMessage);
		return result;
	}	
	
	@PostMapping(value = "/user", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public Map<String, Object> apiUpdateUser(@RequestBody UserForm user) throws Exception {	
		
		checkCurrentUser();
		
		boolean isUserExists = false;
		String errorMessage = "";
		
		// return results and reference data
		Map<String, Object> result = new HashMap<String, Object>();
		
		try {
			isUserExists = userExists(user.getUserID());
					
			boolean isCurrentUserCleanup = currentUserIsCleanup();
		
			// udpate if found else throw error
			if (isUserExists || (!isUserExists && isCurrentUserCleanup)) {				
				updateUser(user, isUserExists, isCurrentUserCleanup);
			} else {
				errorMessage = "Cannot perform update! [" + user.getUserID() + "] is no longer active.";
				log.error("Cannot perform update! [" + user.getUserID() + "] is not found in Active directory.");
			}			
			
		} catch (Exception e) {
			log.error("UM Error occurred while updating user! ", e);
			throw new Exception("Error occurred while updating user! ", e);
		}
		
		result.put(IS_USER_EXIST_IN_ACTIVE_DIRECTORY, isUserExists);
		result.put(ERROR_MESSAGE_TEXT, errorMessage);
		return result;
	}
	
	@GetMapping(path = "/user/selfReference" , produces = MediaType.APPLICATION_JSON_VALUE)	
	public Map<String,Object> displaySelfReference() throws Exception {

		String userName = "";
		UserForm userFound = null;

		checkCurrentUser();
		
		CISSUser selfReferenceUser = queryForCISSUser();
		Map<String, Object> result = new HashMap<String, Object>();
		
		userName = selfReferenceUser.getName();
		userFound = getUser(userName);
		result.put("CissUser", userFound);
		
		createReferenceData(result, userFound);
		postProcessResult(result);
		
		return result;
	}
	
	@GetMapping(path = "/user/all", produces = MediaType.APPLICATION_JSON_VALUE)
	public List<CISSUserLight> allUsers() throws ServiceException {
		
		checkCurrentUser();
		
		return currentUserIsCleanup() ? cissUserDAO.listAllSorted() : cissUserDAO.listAllActiveUsersForPast90Days();
	}
	
	@PostMapping(value = "/user/ad/search", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE )	
	public List<UserForm> adUsers(@RequestBody ApiUserSearch apiUserSearch) throws Exception {

		checkCurrentUser();
		
		SearchCriteria searchCriteria = new SearchCriteria();		
		if (apiUserSearch != null) {
			if (apiUserSearch.getUserId() != null && !apiUserSearch.getUserId().isEmpty()) {
				searchCriteria.setSAMAccountName(apiUserSearch.getUserId());	
			} else {
				if (apiUserSearch.getLastName() != null && !apiUserSearch.getLastName().isEmpty()) {
					searchCriteria.setLastName(apiUserSearch.getLastName());	
				}
				if (apiUserSearch.getFirstName() != null && !apiUserSearch.getFirstName().isEmpty()) {
					searchCriteria.setFirstName(apiUserSearch.getFirstName());	
				}
			}
			return findUsers(searchCriteria);
		}
		return null;
	}
	
	/**
	 * Retrieve the user, store it in the session and return it as a user form.
	 * 
	 */
	private UserForm getUser(String userName) throws Exception {
		return getUser(userName, false);
	}
	
	private UserForm getUser(String userName, boolean skipLDAP) throws Exception {
		UserForm userForm = null;
		
		try {			
			CISSUser user = securityService.getUser(userName, skipLDAP);
	        setSessionData("CissUser", user);			
			if (user != null) {
				userForm = new UserForm(user);
				systemUserConversionService.convert(user, userForm);
			}
			
        } catch (Exception ex) {
        	 	log.error("Error! LDAP exception occured while retrieving user.", ex);
			 	throw new LDAPException("Error! LDAP exception occured while retrieving user. ", ex);
        }
        
        return userForm;
	}
	
	/**
	 * Create reference/lookup data that is referenced flowing thru the view
	 * @param result
	 * @throws Exception 
	 */
	private void createReferenceData(Map<String, Object> result, UserForm userForm) throws Exception {
		Map<String, Object> referenceData = new HashMap<String, Object>();
        result.put(REFERENCE_DATA, referenceData);
	        
        // time zones
  		List<TermType> availableTimeZones = new ArrayList<TermType>();
        @SuppressWarnings("deprecation")
        Map<String,String> timeZones = TimeZoneUtils.TIME_ZONES;
        for (String key : timeZones.keySet()) {
        		TimeZone tz = TimeZone.getTimeZone(key);
        		availableTimeZones.add(new TermType(TimeZoneUtils.getUserDescription(tz), tz.getID()));
      	}
        referenceData.put(AVAILABLE_TIMEZONES, availableTimeZones);
         
        List<Role> allAppRoles = securityService.getAllRoles(Application.ApplicationType.PCMM);
        List<ApiRole> apiAllAppRoles = new ArrayList<ApiRole>();
          
        for (Role r : allAppRoles) {
            if (!r.isInactive()) {
	        	TermType role = new TermType(r.getName(), r.getName());
				Boolean assigned = userForm.getSelectedAppAssignedRoles().contains(role);
				ApiRole apiRole = new ApiRole();
				apiRole.setAssigned(assigned);
				apiRole.setId(r.getId());
				apiRole.setName(r.getName());
				apiRole.setPermissions(r.getPermissions());				
				apiAllAppRoles.add(apiRole);
	        }
		}
        
        referenceData.put(ALL_APP_ROLES, apiAllAppRoles);
       
		List<TermType> inactivationReasons = new ArrayList<TermType>();
		SortedSet<InactivationReasonType> inactivationReasonSet = inactivationReasonDAO.findAllSorted(Application.ApplicationType.PCMM.getName());
		for(InactivationReasonType inActType : inactivationReasonSet){
			inactivationReasons.add(new TermType(inActType.getName(), inActType.getCode()));
		}
		referenceData.put(INACTIVATION_REASONS, inactivationReasons);
	}

	/**
	 * Add/update the result set for a given request where there should be special catch-all options.
	 * allow for child implementations to override as needed.
	 * 
	 * @param result
	 * @throws Exception 
	 */

	public void postProcessResult(Map<String, Object> result) throws Exception {
		Map<String, Object> additionalData = new HashMap<String, Object>();
        result.put(ADDITIONAL_DATA, additionalData);
		
        CISSUser cissUser = null;
        /* 
         * Check if session is expired/terminated from Siteminder by simply getting cissUser object.
         * Method call below will result in an exception for expired session.
         * 
         * NOTE: Do not remove the try catch below!!!
         */
        try {
        	cissUser = getCISSUserCached();
        	additionalData.put(CURRENT_USER, cissUser.getFullName());
        	additionalData.put(HAS_DATA_CLEANUP_PERMISSION, SecurityUtil.hasPermission("Data Cleanup"));
        } catch (SessionAuthenticationException | NullPointerException e) {			
			log.error("**** User Management session expired. ", e);
			return;
		}
	
        TimeZone timeZone = cissSession.getUserTimeZone();
        additionalData.put("userTimeZone", TimeZone.getTimeZone(timeZone.toZoneId()).getDisplayName(false, TimeZone.LONG));
		
        boolean allowUpdate = false;        
        if (SecurityUtil.hasPermission(UM_PERMISSION_UPDATE_USER)) {
        	allowUpdate = true;
        }
        
        additionalData.put(HAS_UPDATE_USERS_PERMISSION, allowUpdate);
	}

	/**
	 * Load and return the CISS version number.
	 * 
	 * @param servletContext servlet context for CISS web application.
	 * @return String number containing the version number for the CISS web application.
	 * @throws ServiceException 
	 */
	private String getCissVersionNumber(ServletContext servletContext) throws ServiceException{
		String versionNumber = (String) servletContext.getAttribute("CISS_VERSION_NUMBER");

		if (versionNumber == null || versionNumber.length() == 0) {
			// Get the VersionInfo bean from Spring application context and cache it as an application scope attribute
			WebApplicationContext locator = WebApplicationContextUtils.getWebApplicationContext(servletContext);
			if (locator != null) {
				VersionInfo versionInfo = (VersionInfo) locator.getBean("cissVersionInfo");
				if (versionInfo != null) {
					versionNumber = versionInfo.getVersion();
					servletContext.setAttribute("CISS_VERSION_NUMBER", versionNumber);
				}
			}
		}
		
		return versionNumber;
	}
	
	private static synchronized String[] getCachedUMVersionNumber(ServletContext servletContext) throws IOException {
		if (umVersion == null) {
			Manifest mf = new Manifest();
			try (InputStream mfStream = servletContext.getResourceAsStream(MANIFEST_PATH)) {
				mf.read(mfStream);
				Attributes attributes = mf.getMainAttributes();
				
				String umVersionStr = attributes.getValue(MANIFEST_ATTRIBUTE_VERSION);
				umBuildDate = attributes.getValue(MANIFEST_ATTRIBUTE_BUILD_DATE);
				
				if (umVersionStr != null && umVersionStr.indexOf(UM_LOCAL_BUILD_STR) > 0) {
					umVersion = umVersionStr.replace(UM_LOCAL_BUILD_STR, "");
				} else {
					umVersion = umVersionStr;
				}
			}
		}
		
		return new String[] {umVersion, umBuildDate};
	}
	
	/**
	 * Update the ciss user from the form data
	 * 
	 * Take care - this updates the ciss user object in the session
	 * that was last selected (fetchCISSUser).
	 * 
	 * NOTE: this is the AD/persistent user object. Not the UserForm representing
	 * the payload from request.
	 * 
	 * @param userForm
	 * @throws Exception 
	 */
	public void updateUser(UserForm userForm, boolean isUserExist, boolean isCurrentUserCleanup) throws Exception {

		//Check if logged in user has Update System User permission
		if (!SecurityUtil.hasPermission(UM_PERMISSION_UPDATE_USER)) {
			log.error("** Error! Logged in user has no permission to update other users. **");
			throw new Exception ("** Error! Logged in user has no permission to update other users. **");
		}
		
		CISSUser currentUser = queryForCISSUser();
		if (currentUser == null) {
			log.error("** Error! User is not logged in. **");
			throw new Exception ("** User is not logged in. **");
		}
		
		// this is the original user in session (ciss) on which the user form submitting is based.
		// if our id's are different that's an error condition.
		CISSUser user = (CISSUser) getSessionData("CissUser");
		if (user == null || !user.getUsername().equalsIgnoreCase(userForm.getUserID())) {
			log.error("** Error! Selected user not found in http session. ");
			throw new Exception("** Selected user not found in http session.");
		}
		
		// check submitted roles and facilites against user being modified, filter the user form vs. the user object	
		filterRolesAndStationsByGrantedToLoggedInUser(userForm, currentUser, user); 
		
		systemUserConversionService.convert(userForm, user);		

		if (user.getId() != null) {
			try {
				user = securityService.updateUserForUM(user, !isUserExist && isCurrentUserCleanup);				
			} catch (ServiceException se) {
				log.error("** UM Error! Cannot update user!. ", se);
				throw new Exception("** User can't be updated! Please check with administrator.", se);	
			}
		} else {
			securityService.createUser(user, pcmmPartnerSystemInfo);
		}		
		 
		updateUserApplicationProfile(user, userForm);

		// just in case the user id has changed from the update.  refetch. user may be null at this point this is complete logout.		
		user = securityService.getUser(user.getUsername());
        setSessionData("CissUser", user);
	}

	private void filterRolesAndStationsByGrantedToLoggedInUser(UserForm userForm, CISSUser currentUser,
			CISSUser user) throws Exception {
		// make a form copy of the persistent user with LDAP data.
		UserForm persistentUserForm = new UserForm();
		systemUserConversionService.convert(user, persistentUserForm);
		
		// preprocess roles that cannot be changed by logged in user.
		List<TermType> allowedToAssignRoles = 
				filterRolesByGrantableByCurrentUser(currentUser,userForm.getSelectedAppAssignedRoles());
		List<TermType> allowedToUnassignRoles =
				filterRolesByGrantableByCurrentUser(currentUser,persistentUserForm.getLdapRoles());
		
		List<TermType> rolesToRemove = new ArrayList<TermType>();
		List<TermType> rolesToAdd = new ArrayList<TermType>();

		// remove all roles that
		// 1. can be removed by this user.
		// 2. no longer assigned.
		for (TermType persistentRole : persistentUserForm.getLdapRoles()) {		
			if ((SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName()) || 
					allowedToUnassignRoles.contains(persistentRole)) 
					&& !userForm.getSelectedAppAssignedRoles().contains(persistentRole)) {
				rolesToRemove.add(persistentRole);
			}
		}
		
		// add assigned roles that
		// 1. can be assigned by this user.
		// 2. not currently assigned.
		for (TermType assignedRole : userForm.getSelectedAppAssignedRoles()) {
			if ((SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName()) || 
					allowedToAssignRoles.contains(assignedRole)) 
					&& !persistentUserForm.getLdapRoles().contains(assignedRole)) {
				rolesToAdd.add(assignedRole);
			}
		}
		
		// set reconciled roles on userform
		Set<TermType> finalAssignedRoles = new TreeSet<TermType>();
		finalAssignedRoles.addAll(persistentUserForm.getLdapRoles());
		finalAssignedRoles.removeAll(rolesToRemove);
		finalAssignedRoles.addAll(rolesToAdd);
		userForm.setLdapRoles(new ArrayList<TermType>(finalAssignedRoles));
		
		// pre-process facility changes:
		currentUser = queryForCISSUser();
		
		//filter the user form stations by what is available to be assigned (grantable) for the user in session.
		List<VAFacility> allowedToAssignFacilities = 
				filterFacilitiesByGrantableByCurentUser(currentUser, userForm.getActionableAssignedFacilities());
		List<VAFacility> allowedToAssignOtherFacilities = 
				filterFacilitiesByGrantableByCurentUser(currentUser, userForm.getNonActionableAssignedFacilities());
		
		List<VAFacility> allowedToUnassignFacilities = 
				filterFacilitiesByGrantableByCurentUser(currentUser, persistentUserForm.getFunctionalSites());
		List<VAFacility> facilitiesToRemove = new ArrayList<VAFacility>();
		List<VAFacility> facilitiesToAdd = new ArrayList<VAFacility>();

		// remove all persistent (ldap) stations that 
		// 1. can be removed by this user.
		// 2. not in the current assigned list.
		for (VAFacility persistentFacility : persistentUserForm.getFunctionalSites()) {
			if ((SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName()) || 
					allowedToUnassignFacilities.contains(persistentFacility)) 
					&& !userForm.getActionableAssignedFacilities().contains(persistentFacility)) {
				facilitiesToRemove.add(persistentFacility);
			}
		}
		
		// add assigned primary stations that:
		// 1. can be assigned by this user.
		// 2. aren't currently in persistent.
		for (VAFacility assignedFacility : userForm.getActionableAssignedFacilities()) {
			if ((SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName()) || 
					allowedToAssignFacilities.contains(assignedFacility)) && !persistentUserForm.getFunctionalSites().contains(assignedFacility)) {
				facilitiesToAdd.add(assignedFacility);
			}
		}
		
		// add assigned other stations that:
		// 1. can be assigned by this user.
		// 2. are in the functional sites of the submitted user form.
		for (VAFacility assignedOtherFacility : userForm.getNonActionableAssignedFacilities()) {
			if ((SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName()) || 
					allowedToAssignOtherFacilities.contains(assignedOtherFacility)) && userForm.getFunctionalSites().contains(assignedOtherFacility)) {
				facilitiesToAdd.add(assignedOtherFacility);
			}
		}
				
		// set reconciled facilities on userform
		Set<VAFacility> finalAssignedFacilities = new TreeSet<VAFacility>();
		finalAssignedFacilities.addAll(persistentUserForm.getFunctionalSites());
		finalAssignedFacilities.removeAll(facilitiesToRemove);
		finalAssignedFacilities.addAll(facilitiesToAdd);
		userForm.setFunctionalSites(new ArrayList<VAFacility>(finalAssignedFacilities));
	}

	/**
	 * Create/update the user application profile record
	 * @param user
	 * @param userForm
	 * @throws Exception 
	 */
	private void updateUserApplicationProfile(CISSUser user, UserForm userForm)
			throws Exception {
		try{
			UserApplicationProfile userAppProfile = getUserApplicationProfile(user);
			
			boolean isCreate = false;
			if (userAppProfile == null){
				userAppProfile = new UserApplicationProfile();
				Application application = securityService.getApplication(Application.ApplicationType.PCMM);
				userAppProfile.setApplication(application);
				userAppProfile.setUser(user);		
				userAppProfile.setLastAccessedDate(new Date());
				userForm.setInactive(false);
				userForm.setInactiveDate(null);
				isCreate = true;
			}
			userAppProfile.setInactive(userForm.getInactive());	
			userAppProfile.setInactiveDate(userForm.getInactiveDate());
			
			if (userForm.getInactive() == false) {
				userAppProfile.setInactiveReason(null);
			} else {
				TermType inactiveReasonTerm = userForm.getInactiveReason();
				if (inactiveReasonTerm != null && inactiveReasonTerm.getValue().equals("-1") == false) {
					InactiveReason inactiveReason = umTerminologyService.getByCode(InactiveReason.class, inactiveReasonTerm.getValue());
					userAppProfile.setInactiveReason(inactiveReason);	
				}
			}
			
			if(isCreate){
				profileService.createUserApplicationProfile(userAppProfile);
			}else{
				userAppProfile = profileService.updateUserApplicationProfile(userAppProfile);
			}			
		
		}catch(ServiceException se){
			log.error("Error occured while updating user application profile. ", se);
			throw new ServiceException("Error occured while updating user application profile. ", se);
		}
	}
	
	/**
	 * Get the User Application Profile for the specified current User and Application Type
	 * @param user - user that the profile is for
	 *
	 * @return userAppProfile The User Application Profile requested
	 * @throws Exception 
	 */
	private UserApplicationProfile getUserApplicationProfile(CISSUser user) throws Exception { 
		return profileService.getUserApplicationProfile(user, Application.ApplicationType.PCMM);
	}
	
	/*
	 * Search active directory for the user based on search criteria.
	 */
	public List<UserForm> findUsers(SearchCriteria searchCriteria) throws Exception {	
		List<UserForm> users = new ArrayList<UserForm>();
		boolean isMarkedInactive = false;
		
		try {
			if (searchCriteria.getSAMAccountName() != null && !searchCriteria.getSAMAccountName().isEmpty()) {
				isMarkedInactive = revalidateExistingUserInDatabase(searchCriteria.getSAMAccountName());
			}
			
			// search only if the user is still active, or if the current user has data cleanup permission
			if(!isMarkedInactive || currentUserIsCleanup()) {
				List<UserPrincipal<?>> cissUsers = securityService.findAppUsers(searchCriteria);
				if (cissUsers != null && cissUsers.size() > 0) {
					if (cissUsers.size() > 1) {
						for (int i=0; i<cissUsers.size(); i++) {
							UserForm userForm = new UserForm(cissUsers.get(i));
							users.add(userForm);
						}
					} else {
						UserPrincipal<?> user = cissUsers.get(0);
						UserForm userForm = getUser(user.getName(), isMarkedInactive && currentUserIsCleanup());	 // if user is marked inactive in LDAP then skip LDAP retrieval if in cleanup role 					
						users.add(userForm);
					} 
				}
			}
		} catch  (Exception e) {
			log.error("LDAP lookup error when searching for users. ", e);
			throw new Exception("LDAP lookup error when searching for users. ", e);
		}		
		
		return users;
	}
	
	@GetMapping("/um-ui-elements")
	@ResponseBody
	public Map<String,Object> getUMUIElements(HttpServletRequest request) throws Exception{
		
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> umUiElements = new HashMap<String, Object>();
		result.put(UM_UI_ELEMENTS, umUiElements);
		
		List<UMTemplate> umtemplates = umtemplateDAO.findAll();		
		
		// get ui elements from template
		for(UMTemplate umtemplate: umtemplates) {			
			UMTemplateType umtt = UMTemplateType.getByName(umtemplate.getName());
			if (umtt == null) {
				continue;
			}
			switch (umtt) {
				case NOTICE_TEST_ENVIRONMENT_CONTENT:
					umUiElements.put("userManagementNoticeOfTestEnvContent", umtemplate.getBody2());
					break;
				case FOOTER_CONTENT:
					umUiElements.put("userManagementFooterContent", umtemplate.getBody2());
					break;
				case ALERT_DATA_CLEANUP_CONTENT:
					umUiElements.put("alertDataCleanupContent", umtemplate.getBody2());
					break;
				case ALERT_CURRENT_WORK_CONTENT:
					umUiElements.put("alertCurrentWorkContent", umtemplate.getBody2());
					break;
				default:
					break;
			}
		}
		
		HttpSession session = getHttpSession();
		ServletContext servletContext = session.getServletContext();
		String[] versionData = getCachedUMVersionNumber(servletContext);
		umUiElements.put(UM_VERSION_NUMBER, versionData[0]);	
		umUiElements.put(UM_BUILD_DATE, versionData[1]);
		
		String cissVersionNumber = getCissVersionNumber(servletContext);	
		umUiElements.put(CISS_VERSION_NUMBER, cissVersionNumber);
		showNoticeOfUmTestEnvironment(umUiElements);
		
		return result;
	}
	
	/**
	 * Add the flag for displaying the notice of UM test environment.
	 * @param umUiElementsParam
	 * @return the given map with the flag added
	 * @throws Exception
	 */
	private Map<String, Object> showNoticeOfUmTestEnvironment(Map<String, Object> umUiElementsParam) throws Exception {

		boolean showNoticeOfUmTestEnvironment = true;
		
		try {			
			showNoticeOfUmTestEnvironment = !(uMenvironmentParamService.isProdEnv());			
		
		} catch (Exception e1) {		
			String isProdEnvStr = System.getProperty(UM_PROD_ENVIRONMENT, "false");
			showNoticeOfUmTestEnvironment = !("true".equalsIgnoreCase(isProdEnvStr));
		}
		
		umUiElementsParam.put(UM_SHOW_NOTICE_OF_TEST_ENVIRONMENT, showNoticeOfUmTestEnvironment);
		
		return umUiElementsParam;
	}
	
	
    private void checkCurrentUser() throws ServiceException {
		Serializable currentUser = getSessionData("CissUser");
		if (currentUser == null) {
			log.error("Error: Session might have expired. User is not logged in or does not have application permission.");
			throw new ServiceException("Session might have expired. User is not logged in or does not have application permission.");
		}
    }

	/**
     * Returns a List reflecting a human friendly view role/name pairs that can 
     * be assigned/unassigned by the logged in user. 
     * @param umLoggedInUser
     * @param listToFilter
     * @return the roles of the list that the logged in user may grant
     */
    private List<TermType> filterRolesByGrantableByCurrentUser(CISSUser umLoggedInUser, List<TermType> listToFilter ) {
    	
    	if (SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName())) {
    		return listToFilter;
		}
    	
    	Set<TermType> whiteListAssignableRoles = new TreeSet<TermType>();
    	
        Set<UserRole> umLoggedInUserRoles = umLoggedInUser.getRoles();
      //for each role in logged in user's roles
        for (UserRole ur : umLoggedInUserRoles) {
          //get assigned role so we can check against grantable roles in assigned role
          Role assignedRole = securityService.getRole(ur.getRole().getName());
          //get set of grantable roles from assigned role
          Set<GrantableRole> whiteListGrantableRoles = assignedRole.getGrantableRoles();
      	  //for each role in grantable roles, create matching term type and add to list of valid assignable roles
          for (GrantableRole gr : whiteListGrantableRoles) {
            String grantableRoleName = gr.getAssignableRole().getName();
            TermType grt = new TermType (grantableRoleName, grantableRoleName);
            whiteListAssignableRoles.add(grt);
          }
        }
        //for each role that's been assigned to user being modified
        List<TermType> whiteListBasedFilteredRoles = new ArrayList<TermType>();
        for (TermType currentlyAssignedRolesForUserBeingModified : listToFilter) {
          //if role is in valid assignable list, add it to new filtered list
          if (whiteListAssignableRoles.contains(currentlyAssignedRolesForUserBeingModified)) {
            whiteListBasedFilteredRoles.add(currentlyAssignedRolesForUserBeingModified);
          }
        }
        return whiteListBasedFilteredRoles;
    }

    private List<VAFacility> filterFacilitiesByGrantableByCurentUser(CISSUser umLoggedInUser, List<VAFacility> listToFilter) {
		if (SecurityUtil.hasRole(CISSRoleType.NATIONAL_ADMIN.getName())) {
			return listToFilter;
		}
		
		boolean isAllowedToUpdateUser =
							(SecurityUtil.hasRole(CISSRoleType.VISN_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.BACKUP_VISN_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.PRINCIPAL_FACILITY_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.USER_MANAGEMENT_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.BACKUP_MH_NATIONAL_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.MH_NATIONAL_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.MH_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.NATIONAL_TRAVELING_VETERAN_COORDINATOR.getName()) ||
							SecurityUtil.hasRole(CISSRoleType.COORDINATOR.getName())); 
		 List<VAFacility> whiteListAssignableFacilities = new ArrayList<VAFacility>();

		 
		 for (VAFacility vaf: listToFilter) {
			 for (VAFacility vaf1: umLoggedInUser.getFunctionalSites()) {				 
				 if (isAllowedToUpdateUser && vaf1.getCode().equals(vaf.getCode()) && !whiteListAssignableFacilities.contains(vaf)) {
					whiteListAssignableFacilities.add(vaf);
				 } else {
					 if (SecurityUtil.hasPermission(UM_PERMISSION_UPDATE_USER) && vaf1.getCode().equals(vaf.getCode()) && !whiteListAssignableFacilities.contains(vaf)) {
						 whiteListAssignableFacilities.add(vaf);
					 }
				 }					 
			 }
		 }	 

		return whiteListAssignableFacilities;
	}
    
    /*
     * Check if user is marked inactive in LDAP and update in UMDB if applicable
     */
    private boolean revalidateExistingUserInDatabase(String userName) throws ServiceException{
		boolean isInactiveUser = false;
		
		if (userName != null) {
			CISSUser user = securityService.getUser(userName);
			if(user != null && user.getUsername() != null){
				boolean isUserExist = userExists(user.getUsername());				
				if(!isUserExist){
					isInactiveUser = true;
					securityService.updateLdapDisabledIndicator(user.getUsername(), isInactiveUser);
				}				
			}
		}
		
		return isInactiveUser;
    }
    
    @ExceptionHandler({IOException.class, ServiceException.class, Exception.class})
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ResponseEntity<UMErrorResponse> handleServerExceptionForReactUI(Exception exception) {
		String details = exception.getMessage();
		return new ResponseEntity<UMErrorResponse>(
				new UMErrorResponse(
						exception.getMessage(), 
						HttpStatus.INTERNAL_SERVER_ERROR.value(), 
						details
						), 
				HttpStatus.INTERNAL_SERVER_ERROR
				);
	}
    
    @SuppressWarnings("unused")
	private List<UserForm> populateUserSearchResultWithDummyDataForTesting() throws Exception {
		List<UserForm> adUsers = new ArrayList<UserForm>();
		
		UserForm userForm = null;
		for (int i=501; i<=1000; i++) {
			userForm = new UserForm();
			userForm.setUserID("VHAUSERID" + (i-400));
			userForm.setUserName("VHAUSERNAME" + (i-400));
			userForm.setFamilyName("TestFamilyName" + (i-400));
			userForm.setGivenName("TestGivenName" + (i-400));
			userForm.setTitle("Title " + (i-400));
			userForm.setDepartment("Department " + (i-300));
			userForm.setOffice("Office " + i);
			userForm.setTelephoneNumber((i-250) + "-" + (i-165) + "-3" + i);
			userForm.setEmail("VHAUSERID" + i + "@domain");
			adUsers.add(userForm);
		}
		
		return adUsers;
	}

	/**
	 * 
	 * @param userName
	 * @return boolean whether the user exists in Active Directory
	 */
	
    private boolean userExists(String userName) throws ServiceException {
		return securityService.isUserExistInActiveDirectory(userName);
	}
    
    private boolean currentUserIsCleanup() {
    	return SecurityUtil.hasPermission("Data Cleanup");
    }
}
