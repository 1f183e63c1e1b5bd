/*
 * Stand-in for the core library's TerminologyService (the maker's outside code, not available
 * here): access to reference values.
 */
package gov.va.med.ciss.service.common;

import gov.va.med.fw.model.lookup.Lookup;

import java.util.List;

/**
 * Access to reference values.
 */
public interface TerminologyService {

	/**
	 * @return every value of the type
	 */
	public <T> List<T> findAll(Class<T> type);

	/**
	 * @return the value of the type with the code, null when there is none
	 */
	public <T extends Lookup> T getByCode(Class<T> type, String code);
}
