/*
 * Adds optimistic locking to audited entities. The version is mapped on the getter to
 * RECORD_MODIFIED_COUNT with @Version, so the provider checks and advances it on update. The audit
 * callbacks are inherited unchanged.
 */
package gov.va.med.ciss.userManagement.persistence;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class AbstractUMPersistentWithVersion<T> extends AbstractUMPersistent<T> implements UMPersistentWithVersion {
	
	private static final Logger log = LoggerFactory.getLogger(AbstractUMPersistentWithVersion.class);
	private static final long serialVersionUID = 9081660873563592483L;
	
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
