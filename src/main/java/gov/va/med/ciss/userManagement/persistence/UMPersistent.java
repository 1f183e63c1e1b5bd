/*
 * Declares the audit properties that AbstractUMPersistent maps and fills from its persist and
 * update callbacks.
 */
package gov.va.med.ciss.userManagement.persistence;

import java.time.ZonedDateTime;

/**
 * This is the interface that supports all CISS objects that are UM derivatives needing data
 * logging.
 * 
 * It is used by all user management classes to provide standard behavior when objects persist
 * through Hibernate. UMPersistent classes should adhere to this interface to maintain the record
 * created and modified fields.
 */
public interface UMPersistent extends IdentifiedObject {

	public String getRecordCreatedBy();

	/**
	 * Values set by other code are replaced by prePersist on insert, and the modified pair is
	 * replaced again on every update.
	 */
	public void setRecordCreatedBy(final String recordCreatedBy);
	
	public ZonedDateTime getRecordCreatedDate();
	
	public void setRecordCreatedDate(final ZonedDateTime recordCreatedDate);

	public String getRecordModifiedBy();

	public void setRecordModifiedBy(final String recordModifiedBy);

	public ZonedDateTime getRecordModifiedDate();

	public void setRecordModifiedDate(final ZonedDateTime recordModifiedDate);
}
