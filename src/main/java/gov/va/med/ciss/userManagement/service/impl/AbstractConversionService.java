/*
 * Base for the conversion services that copy data between entities and UI forms: it injects
 * terminology, security, profile and session services plus lookup DAOs for subclasses to use. It
 * also offers two ways to find the logged-in user, a raw principal or a loaded CISSUser, and a
 * helper that indexes keyed entities by their key.
 */
package gov.va.med.ciss.userManagement.service.impl;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.service.common.ProfileService;
import gov.va.med.ciss.service.common.TerminologyService;
import gov.va.med.ciss.service.security.SecurityService;
import gov.va.med.ciss.ui.CISSSession;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.InactivationReasonDAO;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.ui.conversion.ConversionServiceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Abstract conversion service for the CISS PCMM app.
 */
@Component
public class AbstractConversionService extends ConversionServiceImpl {

	@Resource(name="terminologyService")
	protected TerminologyService cissTerminologyService;

	@Resource(name="securityService")
	protected SecurityService securityService;

	@Resource(name="profileService")
	protected ProfileService profileService;

	@Resource(name="cissSession")
	protected CISSSession cissSession;
    
    
    /**
     * Wired by type, unlike the fields above, which are looked up by bean name.
     */
    @Autowired
    protected UMTerminologyService umTerminologyService;

    
    @Autowired
    protected InactivationReasonDAO inactivationReasonDAO;

	/**
	 * Keys each entity by the string form of its entity key. A null set yields an empty map. If
	 * two entities share a key string, the one visited later replaces the earlier, and set
	 * iteration order decides which one that is.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends AbstractKeyedEntity<T>> Map<String, AbstractKeyedEntity<T>> getMapFromCollection(Set<T> set){
		Map<String, AbstractKeyedEntity<T>> map = new HashMap<String, AbstractKeyedEntity<T>>();
		if( set != null ){
			for( AbstractKeyedEntity<T> keyedEntity : set){
				map.put(keyedEntity.getEntityKey().getKeyValueAsString(), keyedEntity);
			}
		}
		return map;
	}

	/**
	 * Gets the {@link UserPrincipal} for the currently logged in user.
	 */
	protected UserPrincipal<?> getCurrentUser()
	{
		// Reads the principal straight from the security context obtained through
		// SecurityContextHelper.
		SecurityContext securityContext = SecurityContextHelper.getSecurityContext();
		return securityContext.getUserPrincipal();		
	}
	
	/**
	 * Resolves the principal through SecurityUtil rather than getCurrentUser, and fails fast with
	 * IllegalStateException when there is none. Otherwise it loads the full CISSUser from
	 * securityService by the principal's name.
	 */
	protected CISSUser queryForCISSUser()
	{
		UserPrincipal<?> userPrincipal = SecurityUtil.getCurrentUser();
		if( userPrincipal == null )
			
		{
			throw new IllegalStateException("No user is currently logged in");
		}
		
		return securityService.getUser(userPrincipal.getName());
	}



}
