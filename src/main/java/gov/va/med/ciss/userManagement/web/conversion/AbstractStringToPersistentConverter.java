package gov.va.med.ciss.userManagement.web.conversion;

import gov.va.med.ciss.userManagement.persistence.IdentifiedObject;
import gov.va.med.ciss.userManagement.persistence.dao.GenericDAO;
import gov.va.med.ciss.userManagement.util.TypeUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.GenericConverter;

/**
 * Two-way converter between an id and the persistent object of type T it identifies; a subclass
 * must bind T to a concrete class so the constructor can resolve it, and supplies the DAO that
 * reads T.
 */
public abstract class AbstractStringToPersistentConverter<T extends IdentifiedObject> implements GenericConverter {
	private final GenericDAO<T> dao;
	private Class<T> type;

	/**
	 * @param dao the DAO used to read objects of type T by id
	 */
	@SuppressWarnings("unchecked")
	protected AbstractStringToPersistentConverter(GenericDAO<T> dao) {
		this.dao = dao;
		/*
		 * Finds the class corresponding to the generic type, so this can be
		 * correctly injected as a GenericConverter
		 */
		type = (Class<T>) TypeUtils.getFirstTypeParameterClass(this);
	}

	@Override
	public Set<ConvertiblePair> getConvertibleTypes() {
		Set<ConvertiblePair> pairs = new HashSet<ConvertiblePair>();
		pairs.add(new ConvertiblePair(String.class, type));
		pairs.add(new ConvertiblePair(type, String.class));
		return pairs;
	}

	@Override
	public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
		// Strings are read by id; instances of T go back to their id; any other source type is
		// rejected.
		if (String.class.equals(sourceType.getObjectType())) {
			String id = (String) source;

			// Null and "" both convert to null instead of an object.
			if (StringUtils.isEmpty(id)) {
				//No source object
				return null;
			}

			// An id that is not a number fails here with a NumberFormatException.
			T persistent = dao.findByPrimaryKey(Long.parseLong(id));

			// An unknown id fails the conversion rather than leaving the target unset.
			if (persistent == null) {
				throw new IllegalArgumentException("No " + type.getName() + " could be retrieved with the id " + id);
			} else {
				return persistent;
			}
		} else if (this.type.isAssignableFrom(sourceType.getObjectType())) {
			IdentifiedObject o = (IdentifiedObject) source;

			// A null object converts to a null id.
			if (o == null) {
				return null;
			} else {
				return String.valueOf(o.getId());
			}
		} else {
			throw new IllegalArgumentException("Unexpected type of source parameter '" + source + "' - the type " + sourceType.getObjectType().getName() + " is not supported.");
		}
	}
}
