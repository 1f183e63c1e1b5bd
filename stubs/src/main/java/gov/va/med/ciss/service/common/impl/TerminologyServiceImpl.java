/*
 * Stand-in for the core library's TerminologyServiceImpl (the maker's outside code, not available
 * here): the terminology service over a TerminologyDAO. Bean "terminologyService".
 */
package gov.va.med.ciss.service.common.impl;

import gov.va.med.ciss.persistent.TerminologyDAO;
import gov.va.med.ciss.service.common.TerminologyService;
import gov.va.med.fw.model.lookup.Lookup;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads reference values through its DAO.
 */
@Service("terminologyService")
public class TerminologyServiceImpl implements TerminologyService {

	private TerminologyDAO terminologyDAO;

	@Autowired
	public void setTerminologyDAO(TerminologyDAO terminologyDAO) {
		this.terminologyDAO = terminologyDAO;
	}

	@Override
	public <T> List<T> findAll(Class<T> type) {
		return terminologyDAO.findAll(type);
	}

	@Override
	public <T extends Lookup> T getByCode(Class<T> type, String code) {
		return terminologyDAO.getByCode(type, code);
	}
}
