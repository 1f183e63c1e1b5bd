package gov.va.med.ciss.userManagement.web;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.service.common.ProfileService;
import gov.va.med.ciss.service.security.SecurityService;
import gov.va.med.ciss.ui.CISSSession;
import gov.va.med.ciss.userManagement.persistence.dao.CISSUserDAO;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.InactivationReasonDAO;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.UMTemplateDAO;
import gov.va.med.ciss.userManagement.service.impl.SystemUserConversionService;
import gov.va.med.ciss.userManagement.service.impl.UMTerminologyService;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;

import java.io.Serializable;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Base class for the User Management controllers: holds the services and DAOs they use and
 * gives access to the signed-on user and to the HTTP session.
 */
public abstract class AbstractUMController {

	@Resource(name="securityService")
	protected SecurityService securityService;

	@Autowired
	protected SystemUserConversionService systemUserConversionService;

	@Autowired
	protected InactivationReasonDAO inactivationReasonDAO;

	@Autowired
	protected CISSUserDAO cissUserDAO;

	@Autowired
	protected UMTemplateDAO umtemplateDAO;

	@Resource(name="profileService")
	protected ProfileService profileService;

	@Autowired
	protected UMTerminologyService umTerminologyService;

	@Resource(name="cissSession")
	protected CISSSession cissSession;

	/**
	 * Name of the partner system recorded as the creator of new users.
	 */
	protected String pcmmPartnerSystemInfo = Application.ApplicationType.PCMM.getName();

	/**
	 * Gives the signed-on user as held by the security context, without reading it again.
	 * 
	 * @return the signed-on user, or null when nobody is signed on
	 */
	protected CISSUser getCISSUserCached() {
		return (CISSUser) SecurityContextHelper.getCurrentUser();
	}

	/**
	 * Reads the signed-on user afresh through the security service.
	 * 
	 * @return the signed-on user as currently stored
	 * @throws IllegalStateException when nobody is signed on
	 */
	protected CISSUser queryForCISSUser() {
		UserPrincipal<?> userPrincipal = SecurityUtil.getCurrentUser();
		if (userPrincipal == null) {
			throw new IllegalStateException("No user is currently logged in");
		}

		return securityService.getUser(userPrincipal.getName());
	}

	/**
	 * Gives the session of the current request, creating it if there is none.
	 * 
	 * @return the HTTP session of the current request
	 * @throws IllegalStateException when no request is bound to the current thread
	 */
	protected HttpSession getHttpSession() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
		return attributes.getRequest().getSession(true);
	}

	/**
	 * Reads an attribute of the HTTP session.
	 * 
	 * @param name the attribute name
	 * @return the attribute value, or null when it is not set
	 */
	protected Serializable getSessionData(String name) {
		return (Serializable) getHttpSession().getAttribute(name);
	}

	/**
	 * Sets an attribute of the HTTP session.
	 * 
	 * @param name the attribute name
	 * @param value the attribute value; null removes the attribute
	 */
	protected void setSessionData(String name, Serializable value) {
		getHttpSession().setAttribute(name, value);
	}
}
