/*
 * Adds an int version property to persistent types that are not audited UM entities. It is mapped
 * on the getter to RECORD_MODIFIED_COUNT and marked @Version for optimistic locking.
 */
package gov.va.med.ciss.userManagement.persistence;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds the version field to an AbstractPersistent.
 * 
 * The version field lets Hibernate perform optimistic locking. If another process tries to save a
 * modified object whose version doesn't match what's in the dB, Hibernate throws a
 * StaleObjectStateException.
 */
@MappedSuperclass
public abstract class AbstractPersistentWithVersion<T> extends AbstractPersistent<T> implements PersistentWithVersion {
	
	private static final long serialVersionUID = -2441482181122221551L;
	
	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(AbstractPersistentWithVersion.class);
	
	private int version;

	@Override
	@Version
	@Column(name = "RECORD_MODIFIED_COUNT")
	public int getVersion() {
		return version;
	}

	public void setVersion(final int version) {
		this.version = version;
	}
}
