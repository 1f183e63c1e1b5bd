/*
 * Base for audited entities: JPA lifecycle callbacks record who created and last changed a row,
 * and when. The user comes from the security context through getCurrentUserId, and the time is the
 * current instant in UTC. prePersist fills all four audit fields before an insert; preUpdate sets
 * only the modified pair before an update, so the created pair keeps its loaded values. Audit
 * dates are stored through the persistentDateTime type registered here, and all four audit getters
 * are exposed to JSON.
 */
package gov.va.med.ciss.userManagement.persistence;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import gov.va.med.ciss.userManagement.persistence.impl.hibernateType.PersistentDateTime;
import gov.va.med.ciss.userManagement.util.SecurityUtil;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides core functionality for ALL UserManage Persistent objects.
 * 
 * Maintains the record created and modified fields automatically.
 */
@MappedSuperclass
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
@TypeDefs( { @TypeDef(name = "persistentDateTime", typeClass = PersistentDateTime.class) })
public abstract class AbstractUMPersistent<T> extends AbstractIdentifiedObject<T> implements UMPersistent {
	
	private static final Logger log = LoggerFactory.getLogger(AbstractUMPersistent.class);
	private static final long serialVersionUID = 9081660873563592483L;
	
	private String recordCreatedBy;
	private ZonedDateTime recordCreatedDate;
	private String recordModifiedBy;
	private ZonedDateTime recordModifiedDate;

	/**
	 * PrePersist. This method will be executed before the insert of any subclass.
	 * 
	 * Sets the created and modified fields to the current user and the current UTC time.
	 */
	@PrePersist
	public void prePersist() {
	    final String userId = getCurrentUserId();
	    // withZoneSameInstant keeps the moment and only relabels it as UTC, so stored audit times
	    // do not depend on the server's default zone. Created and modified receive the identical
	    // value on insert.
	    final ZonedDateTime now = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"));

	    setRecordCreatedBy(userId);
	    setRecordCreatedDate(now);
	    setRecordModifiedBy(userId);
	    setRecordModifiedDate(now);
	}
	
	/**
	 * PreUpdate. This method will be executed before the update of any subclass.
	 * 
	 * Sets the modified fields to the current user and the current UTC time.
	 */
	@PreUpdate
	public void preUpdate() {
		final String userId = getCurrentUserId();
		// Runs when the provider issues an update for the entity, so changes to the fields since
		// the load are what trigger a new modified stamp.
		final ZonedDateTime now = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"));

		setRecordModifiedBy(userId);
		setRecordModifiedDate(now);
	}
	
	/**
	 * This method determines the current user for the purpose of setting the
	 * record created by and modified by fields.
	 * @return the user id to record
	 */
	public static String getCurrentUserId()
	{
		// Static and public so other code can record the same user id the callbacks write. How a
		// principal becomes an id is decided by SecurityUtil.
		UserPrincipal<?> userPrincipal = SecurityContextHelper.getCurrentUser();
		return SecurityUtil.getRecordCreateModifyUserId(userPrincipal);
	}
	
	// Both user columns are declared with length 30, so the id from getCurrentUserId has to fit
	// that length.
	@Override
	@Column(name = "RECORD_CREATED_BY", length = 30)
	@JsonProperty
	public String getRecordCreatedBy() {
		return recordCreatedBy;
	}
	
	@Override
	public void setRecordCreatedBy(final String recordCreatedBy) {
		this.recordCreatedBy = recordCreatedBy;
	}
	
	@Override
	@Column(name = "RECORD_CREATED_DATE")
	@Type(type = "persistentDateTime")
	@JsonProperty
	public ZonedDateTime getRecordCreatedDate() {
		return recordCreatedDate;
	}
	
	@Override
	public void setRecordCreatedDate(final ZonedDateTime recordCreatedDate) {
		this.recordCreatedDate = recordCreatedDate;
	}

	@Override
	@Column(name = "RECORD_MODIFIED_BY", length = 30)
	@JsonProperty
	public String getRecordModifiedBy() {
		return recordModifiedBy;
	}
	
	@Override
	public void setRecordModifiedBy(final String recordModifiedBy) {
		this.recordModifiedBy = recordModifiedBy;
	}

	@Override
	@Column(name = "RECORD_MODIFIED_DATE")
	@Type(type = "persistentDateTime")
	@JsonProperty
	public ZonedDateTime getRecordModifiedDate() {
		return recordModifiedDate;
	}
	
	@Override
	public void setRecordModifiedDate(final ZonedDateTime recordModifiedDate) {
		this.recordModifiedDate = recordModifiedDate;
	}
}
