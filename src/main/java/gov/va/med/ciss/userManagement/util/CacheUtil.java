package gov.va.med.ciss.userManagement.util;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Small utility class to help keep certain caching strategies efficient.
 * <p>
 * 
 */
public class CacheUtil {

	/**
	 * Determine if a Hibernate entity is declared to be read-only for caching.
	 */
	public static boolean isReadOnly(Class<?> propertyType) {
		// Only the annotation on the class itself is read; a Cache annotation declared on a
		// superclass is not seen unless Hibernate marks it inherited.
		Cache fieldAnnotation = propertyType.getAnnotation(Cache.class);
		return (fieldAnnotation != null && fieldAnnotation.usage() == CacheConcurrencyStrategy.READ_ONLY);
	}

}
