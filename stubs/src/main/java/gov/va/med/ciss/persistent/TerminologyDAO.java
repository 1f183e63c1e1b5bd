/*
 * Stand-in for the core library's TerminologyDAO (the maker's outside code, not available here):
 * reads reference values of any mapped type through JPA. Bean "umTerminologyDAO".
 */
package gov.va.med.ciss.persistent;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Reads reference values.
 */
@Repository("umTerminologyDAO")
public class TerminologyDAO {

	@PersistenceContext(unitName = "umEntityManagerFactory")
	private EntityManager em;

	/**
	 * @return every row of the type
	 */
	public <T> List<T> findAll(Class<T> type) {
		return em.createQuery("from " + type.getName(), type).getResultList();
	}

	/**
	 * @return the row of the type with the code, null when there is none
	 */
	public <T> T getByCode(Class<T> type, String code) {
		List<T> found = em.createQuery("from " + type.getName() + " where code = :code", type).setParameter("code", code).getResultList();
		return found.isEmpty() ? null : found.get(0);
	}
}
