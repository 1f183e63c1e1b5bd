package gov.va.med.ciss.userManagement.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type handling utility methods.
 * <p>
 * These methods are coded to take the pain out of figuring out how to access
 * information about generic types.
 */
public class TypeUtils {
	
	/**
	 * Find the class of the generic type parameter (assumes there is only one for now).
	 * 
	 * @param o The object to locate generic type information for.
	 * @return The class if possible.
	 */
	public static Class<?> getFirstTypeParameterClass(Object o) {

		Type thisType = o.getClass().getGenericSuperclass();

		Type rawType;
		// Handles a direct generic superclass, e.g. class Foo extends Base<Bar> gives Bar.
		if (thisType instanceof ParameterizedType) {
			rawType = ((ParameterizedType) thisType).getActualTypeArguments()[0];
		} else if (thisType instanceof Class) {
			// Handles one extra level of subclassing, e.g. Sub extends Foo extends Base<Bar>;
			// deeper chains or a non-generic grandparent fail with ClassCastException.
			rawType = ((ParameterizedType) ((Class<?>) thisType).getGenericSuperclass()).getActualTypeArguments()[0];
		} else {
			throw new IllegalArgumentException("Problem handling type construction for " + o.getClass());
		}

		Class<?> type;
		if (rawType instanceof Class) {
			type = (Class<?>) rawType;
		} else if (rawType instanceof ParameterizedType) {
			// For a parameterized argument such as List<String>, only the raw class List is
			// returned.
			type = (Class<?>) ((ParameterizedType) rawType).getRawType();
		} else {
			// Type variables and wildcards cannot be resolved to a class at runtime, so they are
			// rejected.
			throw new IllegalArgumentException("Problem determining the class of the generic for " + o.getClass());
		}

		return type;
	}

}
