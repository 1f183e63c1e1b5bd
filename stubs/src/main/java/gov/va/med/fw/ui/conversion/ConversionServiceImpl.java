/*
 * Stand-in for the framework's ConversionServiceImpl (the maker's outside code, not available
 * here): the base of the services converting between forms and business objects. A subclass
 * overrides the conversions it supports; the base supports none.
 */
package gov.va.med.fw.ui.conversion;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.ui.model.Form;

/**
 * Converts between business objects and forms.
 */
public class ConversionServiceImpl {

	/**
	 * Copies a business object into a form.
	 */
	public void convert(AbstractEntity bom, Form form) throws ConversionServiceException {
		throw new ConversionServiceException("No conversion from " + bom.getClass().getName() + " to " + form.getClass().getName());
	}

	/**
	 * Copies a form into a business object.
	 */
	public void convert(Form form, AbstractEntity bom) throws ConversionServiceException {
		throw new ConversionServiceException("No conversion from " + form.getClass().getName() + " to " + bom.getClass().getName());
	}
}
