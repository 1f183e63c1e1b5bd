package gov.va.med.ciss.userManagement.persistence.queryCustomization;

/**
 * The ModelAssociationFieldType is an interface describing a field and the model
 * class associated with it.
 */
public interface ModelAssociationFieldType {
	/**
	 * This method is used to return the name of the field.
	 * @return the name of the field
	 */
	String getFieldName();
	/**
	 * This method is used to return the Class for the field.
	 * @return the Class of the field
	 */
	Class<?> getModelClass();
}
