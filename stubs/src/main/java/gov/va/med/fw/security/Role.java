/*
 * Stand-in for the framework's Role (the maker's outside code, not available here): a role
 * definition of an application, with the names of its permissions and the roles its holders may
 * grant, stored in CISS_ROLE, CISS_ROLE_PERMISSION and CISS_GRANTABLE_ROLE.
 */
package gov.va.med.fw.security;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A role definition.
 */
@Entity
@Table(name = "CISS_ROLE", schema = "CISS")
public class Role implements Serializable {

	private static final long serialVersionUID = 6036370519522829735L;

	private Long id;
	private String name;
	private boolean inactive;
	private Application application;
	private Set<String> permissions = new HashSet<String>();
	private Set<GrantableRole> grantableRoles = new HashSet<GrantableRole>();

	@Id
	@Column(name = "ROLE_ID")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "ROLE_NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "INACTIVE_IND")
	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	@JsonIgnore
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CISS_STD_APPLICATION_ID")
	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * @return the names of the permissions the role gives
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "CISS_ROLE_PERMISSION", schema = "CISS", joinColumns = @JoinColumn(name = "ROLE_ID"))
	@Column(name = "PERMISSION_NAME")
	public Set<String> getPermissions() {
		return permissions;
	}

	public void setPermissions(Set<String> permissions) {
		this.permissions = permissions;
	}

	/**
	 * @return the roles that a holder of this role may grant
	 */
	@JsonIgnore
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "CISS_GRANTABLE_ROLE", schema = "CISS", joinColumns = @JoinColumn(name = "ROLE_ID"))
	public Set<GrantableRole> getGrantableRoles() {
		return grantableRoles;
	}

	public void setGrantableRoles(Set<GrantableRole> grantableRoles) {
		this.grantableRoles = grantableRoles;
	}
}
