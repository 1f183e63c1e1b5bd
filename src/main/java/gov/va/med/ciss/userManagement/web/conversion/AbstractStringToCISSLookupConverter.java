/*
 * Converts between a lookup's String code and the lookup object, in both directions, for Spring's
 * conversion service. The lookup class comes from the subclass's generic parameter and is resolved
 * once in the constructor. Both getConvertibleTypes and convert depend on that class.
 * String-to-lookup goes through the injected terminology service, and lookup-to-String reads the
 * code.
 */
package gov.va.med.ciss.userManagement.web.conversion;

import gov.va.med.ciss.userManagement.service.impl.UMTerminologyService;
import gov.va.med.ciss.userManagement.util.TypeUtils;
import gov.va.med.fw.model.lookup.Lookup;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.GenericConverter;

public abstract class AbstractStringToCISSLookupConverter<T extends Lookup> implements GenericConverter {
	@Autowired protected UMTerminologyService umTerminologyService;
	private Class<T> type;

	@SuppressWarnings("unchecked")
	protected AbstractStringToCISSLookupConverter() {
		/*
		 * Finds the class corresponding to the generic type, so this can be
		 * correctly injected as a GenericConverter
		 */
		type = (Class<T>) TypeUtils.getFirstTypeParameterClass(this);
	}

	@Override
	public Set<ConvertiblePair> getConvertibleTypes() {
		// Registers two pairs, String to T and T to String, so a single converter serves both form
		// binding and rendering.
		Set<ConvertiblePair> pairs = new HashSet<ConvertiblePair>();
		pairs.add(new ConvertiblePair(String.class, type));
		pairs.add(new ConvertiblePair(type, String.class));
		return pairs;
	}

	@Override
	public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
		if (String.class.equals(sourceType.getObjectType())) {
			String code = (String) source;

			// StringUtils.isEmpty covers both null and "", and each yields null without a service
			// call; a blank " " is not empty, so it is looked up.
			if (StringUtils.isEmpty(code)) {
				//No source object
				return null;
			}

			T lookup = umTerminologyService.getByCode(type, code);

			// An unknown code throws, naming the class and the code, rather than binding null.
			if (lookup == null) {
				throw new IllegalArgumentException("No " + type.getName() + " could be retrieved with the code " + code);
			} else {
				return lookup;
			}
		} else if (this.type.isAssignableFrom(sourceType.getObjectType())) {
			Lookup l = (Lookup) source;

			if (l == null) {
				return null;
			} else {
				return l.getCode();
			}
		} else {
			throw new IllegalArgumentException("Unexpected type of source parameter '" + source + "' - the type " + sourceType.getObjectType().getName() + " is not supported.");
		}
	}
}
