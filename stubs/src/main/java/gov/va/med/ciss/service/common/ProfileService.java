/*
 * Stand-in for the core library's ProfileService (the maker's outside code, not available here):
 * reads and stores users' application profiles through JPA. Bean "profileService".
 */
package gov.va.med.ciss.service.common;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.UserApplicationProfile;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * User application profiles.
 */
@Service("profileService")
@Transactional
public class ProfileService {

	@PersistenceContext(unitName = "umEntityManagerFactory")
	private EntityManager em;

	/**
	 * @return the user's profile in the application, null when the user has none
	 */
	@Transactional(readOnly = true)
	public UserApplicationProfile getUserApplicationProfile(CISSUser user, Application.ApplicationType applicationType) {
		if (user.getId() == null) {
			return null;
		}
		List<UserApplicationProfile> found = em.createQuery("from " + UserApplicationProfile.class.getName()
				+ " p where p.user.id = :userId and p.application.name = :application", UserApplicationProfile.class)
				.setParameter("userId", user.getId()).setParameter("application", applicationType.getName()).getResultList();
		return found.isEmpty() ? null : found.get(0);
	}

	public UserApplicationProfile createUserApplicationProfile(UserApplicationProfile profile) throws ServiceException {
		try {
			em.persist(profile);
			em.flush();
			return profile;
		} catch (PersistenceException e) {
			throw new ServiceException("The application profile could not be created.", e);
		}
	}

	public UserApplicationProfile updateUserApplicationProfile(UserApplicationProfile profile) throws ServiceException {
		try {
			UserApplicationProfile updated = em.merge(profile);
			em.flush();
			return updated;
		} catch (PersistenceException e) {
			throw new ServiceException("The application profile could not be updated.", e);
		}
	}
}
