/*
 * Its type argument alone tells the base converter to resolve codes to VAFacility.
 */
package gov.va.med.ciss.userManagement.web.conversion;

import gov.va.med.ciss.model.terminology.VAFacility;

import org.springframework.stereotype.Component;

@Component("vaFacilityConverter")
public class VAFacilityConverter extends AbstractStringToCISSLookupConverter<VAFacility> {}
