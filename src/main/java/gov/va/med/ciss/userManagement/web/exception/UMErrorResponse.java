package gov.va.med.ciss.userManagement.web.exception;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Serialized with root element "error"; fields are set only through the constructor, and XML binds
 * them directly.
 */
@XmlRootElement(name = "error")
@XmlAccessorType(XmlAccessType.FIELD)
public class UMErrorResponse {
	
	private String errorMessage;

	private int httpCode;

	private String detailedStackTrace;
	
	// JAXB needs a no-arg constructor.
	private UMErrorResponse() {
	}
	
	public UMErrorResponse(String errorMessage, int httpCode, String detailedStackTrace) {
		this.errorMessage = errorMessage;
		this.httpCode = httpCode;
		this.detailedStackTrace = detailedStackTrace;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public int getHttpCode() {
		return httpCode;
	}
	
	public String getDetailedStackTrace() {
		return detailedStackTrace;
	}
}
