/*
 * Stand-in for the core library's SecurityService (the maker's outside code, not available here).
 * Users are kept in CISS.APP_USER and role definitions in CISS_ROLE (through JPA); the accounts and
 * their role membership are kept in a directory that stands in for Active Directory: UnboundID's
 * in-memory LDAP server, started here from directory.ldif and reached through LDAP calls. Bean
 * "securityService".
 */
package gov.va.med.ciss.service.security;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.UserRole;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFReader;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Users, roles and applications, joined with the directory.
 */
@Service("securityService")
@Transactional(readOnly = true)
public class SecurityService {

	private static final Logger log = LoggerFactory.getLogger(SecurityService.class);

	private static final String BASE_DN = "dc=va,dc=gov";
	private static final String USERS_DN = "ou=users," + BASE_DN;
	private static final String ROLES_DN = "ou=roles," + BASE_DN;

	@PersistenceContext(unitName = "umEntityManagerFactory")
	private EntityManager em;

	@Value("${um.directory.port:0}")
	private int directoryPort;

	private InMemoryDirectoryServer directory;
	private LDAPConnection connection;

	/**
	 * Starts the directory on this machine, loaded from directory.ldif.
	 */
	@PostConstruct
	public void startDirectory() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
		// Active Directory's attributes (sAMAccountName) are not in the standard schema.
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("directory", InetAddress.getLoopbackAddress(), directoryPort, null));
		directory = new InMemoryDirectoryServer(config);
		try (InputStream ldif = new ClassPathResource("directory.ldif").getInputStream()) {
			directory.importFromLDIF(true, new LDIFReader(ldif));
		}
		directory.startListening();
		connection = directory.getConnection();
		log.info("Directory listening on port {}", directory.getListenPort());
	}

	@PreDestroy
	public void stopDirectory() {
		connection.close();
		directory.shutDown(true);
	}

	/**
	 * @see #getUser(String, boolean)
	 */
	public CISSUser getUser(String name) {
		return getUser(name, false);
	}

	/**
	 * Reads the user from the database and, unless skipLDAP, completes it from the directory. An
	 * account that is not yet a database user comes back unsaved, with a null id.
	 */
	public CISSUser getUser(String name, boolean skipLDAP) {
		List<CISSUser> stored = em.createQuery("from " + CISSUser.class.getName() + " u where lower(u.username) = lower(:name)", CISSUser.class)
				.setParameter("name", name).getResultList();
		SearchResultEntry account = skipLDAP ? null : findAccount(name);
		CISSUser user = stored.isEmpty() ? new CISSUser() : stored.get(0);
		if (stored.isEmpty()) {
			user.setUsername(account == null ? name : account.getAttributeValue("sAMAccountName"));
		}
		if (account != null) {
			em.detach(user);
			copyAccount(account, user);
			copyRoles(account, user);
		}
		return user;
	}

	/**
	 * @return the directory accounts matching the account name, or else the last and first name
	 *         (each a prefix), with their account data only; none when no criterion is given
	 */
	public List<UserPrincipal<?>> findAppUsers(SearchCriteria criteria) {
		List<Filter> filters = new ArrayList<Filter>();
		if (StringUtils.isNotEmpty(criteria.getSAMAccountName())) {
			filters.add(Filter.createEqualityFilter("sAMAccountName", criteria.getSAMAccountName()));
		} else {
			if (StringUtils.isNotEmpty(criteria.getLastName())) {
				filters.add(Filter.createSubstringFilter("sn", criteria.getLastName(), null, null));
			}
			if (StringUtils.isNotEmpty(criteria.getFirstName())) {
				filters.add(Filter.createSubstringFilter("givenName", criteria.getFirstName(), null, null));
			}
		}
		List<UserPrincipal<?>> users = new ArrayList<UserPrincipal<?>>();
		if (!filters.isEmpty()) {
			for (SearchResultEntry account : search(USERS_DN, Filter.createANDFilter(filters))) {
				CISSUser user = new CISSUser();
				user.setUsername(account.getAttributeValue("sAMAccountName"));
				copyAccount(account, user);
				users.add(user);
			}
		}
		return users;
	}

	public boolean isUserExistInActiveDirectory(String name) {
		return findAccount(name) != null;
	}

	/**
	 * Marks the stored user, if there is one, as disabled or enabled in the directory.
	 */
	@Transactional
	public void updateLdapDisabledIndicator(String name, boolean disabled) {
		em.createQuery("update " + CISSUser.class.getName() + " u set u.ldapDisabled = :disabled where lower(u.username) = lower(:name)")
				.setParameter("disabled", disabled).setParameter("name", name).executeUpdate();
	}

	/**
	 * Saves the user and, unless skipLDAP, its ldap roles to the directory.
	 *
	 * @return the saved user
	 */
	@Transactional
	public CISSUser updateUserForUM(CISSUser user, boolean skipLDAP) throws ServiceException {
		CISSUser saved = em.merge(user);
		if (!skipLDAP) {
			writeRoles(user.getUsername(), user.getLdapRoles());
		}
		return saved;
	}

	/**
	 * Stores a new user and its ldap roles.
	 *
	 * @param partnerSystemInfo the partner system the user is created for
	 */
	@Transactional
	public CISSUser createUser(CISSUser user, String partnerSystemInfo) throws ServiceException {
		em.persist(user);
		writeRoles(user.getUsername(), user.getLdapRoles());
		log.info("User {} created for {}", user.getUsername(), partnerSystemInfo);
		return user;
	}

	/**
	 * @return the role definition with the name, null when there is none
	 */
	public Role getRole(String name) {
		List<Role> found = em.createQuery("from " + Role.class.getName() + " r where r.name = :name", Role.class)
				.setParameter("name", name).getResultList();
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * @return the roles of the application, by name
	 */
	public List<Role> getAllRoles(Application.ApplicationType applicationType) {
		return em.createQuery("from " + Role.class.getName() + " r where r.application.name = :application order by r.name", Role.class)
				.setParameter("application", applicationType.getName()).getResultList();
	}

	/**
	 * @return the names of the active roles of the application
	 */
	public Set<String> getAvailableRoleNames(Application.ApplicationType applicationType) {
		Set<String> names = new TreeSet<String>();
		for (Role role : getAllRoles(applicationType)) {
			if (!role.isInactive()) {
				names.add(role.getName());
			}
		}
		return names;
	}

	public Application getApplication(Application.ApplicationType applicationType) {
		return em.createQuery("from " + Application.class.getName() + " a where a.name = :name", Application.class)
				.setParameter("name", applicationType.getName()).getSingleResult();
	}

	private SearchResultEntry findAccount(String name) {
		List<SearchResultEntry> accounts = search(USERS_DN, Filter.createEqualityFilter("sAMAccountName", name));
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	private List<SearchResultEntry> search(String base, Filter filter) {
		try {
			return connection.search(base, SearchScope.SUB, filter).getSearchEntries();
		} catch (LDAPException e) {
			throw new IllegalStateException("The directory search " + filter + " failed.", e);
		}
	}

	/**
	 * Copies the account's data to the user.
	 */
	private void copyAccount(SearchResultEntry account, CISSUser user) {
		user.setLastName(account.getAttributeValue("sn"));
		user.setFirstName(account.getAttributeValue("givenName"));
		user.setMiddleName(account.getAttributeValue("initials"));
		user.setTitle(account.getAttributeValue("title"));
		user.setDepartment(account.getAttributeValue("department"));
		user.setOffice(account.getAttributeValue("physicalDeliveryOfficeName"));
		user.setTelephoneNumber(account.getAttributeValue("telephoneNumber"));
		user.setEmail(account.getAttributeValue("mail"));
	}

	/**
	 * Gives the user the role groups the account is a member of, and the role definitions they
	 * name.
	 */
	private void copyRoles(SearchResultEntry account, CISSUser user) {
		Set<String> ldapRoles = new HashSet<String>();
		for (SearchResultEntry group : search(ROLES_DN, Filter.createEqualityFilter("member", account.getDN()))) {
			ldapRoles.add(group.getAttributeValue("cn"));
		}
		user.setLdapRoles(ldapRoles);
		Set<UserRole> roles = new HashSet<UserRole>();
		if (!ldapRoles.isEmpty()) {
			for (Role role : em.createQuery("from " + Role.class.getName() + " r where r.name in :names", Role.class)
					.setParameter("names", ldapRoles).getResultList()) {
				roles.add(new UserRole(role));
			}
		}
		user.setRoles(roles);
	}

	/**
	 * Makes the account a member of exactly the named role groups, creating missing groups.
	 */
	private void writeRoles(String name, Set<String> roleNames) throws ServiceException {
		SearchResultEntry account = findAccount(name);
		if (account == null) {
			throw new ServiceException("The account " + name + " is not in the directory.");
		}
		String member = account.getDN();
		Set<String> missing = new HashSet<String>(roleNames);
		try {
			for (SearchResultEntry group : search(ROLES_DN, Filter.createEqualityFilter("objectClass", "groupOfNames"))) {
				String roleName = group.getAttributeValue("cn");
				boolean wanted = missing.remove(roleName);
				if (wanted != group.hasAttributeValue("member", member)) {
					connection.modify(group.getDN(), new Modification(wanted ? ModificationType.ADD : ModificationType.DELETE, "member", member));
				}
			}
			for (String roleName : missing) {
				String groupDN = new DN(new RDN("cn", roleName), new DN(ROLES_DN)).toString();
				connection.add(new Entry(groupDN, new Attribute("objectClass", "groupOfNames"), new Attribute("cn", roleName),
						new Attribute("member", member)));
			}
		} catch (LDAPException e) {
			throw new ServiceException("The roles of " + name + " could not be written to the directory.", e);
		}
	}
}
