package gov.va.med.ciss.userManagement;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.security.UserRole;
import gov.va.med.ciss.service.security.SecurityService;
import gov.va.med.ciss.userManagement.model.lookup.CISSPermissionType;
import gov.va.med.ciss.userManagement.util.SecurityUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.security.web.authentication.preauth.RequestHeaderAuthenticationFilter;

/**
 * Starts the user management service: the persistence unit "umEntityManagerFactory", the services
 * and the sign-in through the SM_USER header that the single-sign-on agent sets.
 */
@SpringBootApplication(scanBasePackages = "gov.va.med", exclude = UserDetailsServiceAutoConfiguration.class)
@EntityScan("gov.va.med")
public class UserManagementApplication extends SpringBootServletInitializer {

	public static final String SIGN_ON_HEADER = "SM_USER";

	public static void main(String[] args) {
		SpringApplication.run(UserManagementApplication.class, args);
	}

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
		return builder.sources(UserManagementApplication.class);
	}

	/**
	 * The DAOs name the persistence unit "umEntityManagerFactory".
	 */
	@Bean
	public static BeanFactoryPostProcessor umEntityManagerFactoryAlias() {
		return beanFactory -> beanFactory.registerAlias("entityManagerFactory", "umEntityManagerFactory");
	}

	/**
	 * Signs on the account named by the SM_USER header: the principal is the user loaded through
	 * the SecurityService, the authorities are its role names and their permission names. Only a
	 * user allowed to log in to UM gets the session attribute "CissUser".
	 */
	@Bean
	public SecurityFilterChain signOn(HttpSecurity http, SecurityService securityService) throws Exception {
		RequestHeaderAuthenticationFilter filter = new RequestHeaderAuthenticationFilter();
		filter.setPrincipalRequestHeader(SIGN_ON_HEADER);
		filter.setExceptionIfHeaderMissing(false);
		filter.setAuthenticationManager(authentication -> {
			CISSUser user = securityService.getUser((String) authentication.getPrincipal());
			Set<GrantedAuthority> authorities = new LinkedHashSet<GrantedAuthority>();
			for (UserRole userRole : user.getRoles()) {
				authorities.add(new SimpleGrantedAuthority(userRole.getRole().getName()));
				for (String permission : userRole.getRole().getPermissions()) {
					authorities.add(new SimpleGrantedAuthority(permission));
				}
			}
			return new PreAuthenticatedAuthenticationToken(user, authentication.getCredentials(), authorities);
		});
		filter.setAuthenticationSuccessHandler((request, response, authentication) -> {
			if (SecurityUtil.hasPermission(CISSPermissionType.LOGIN_UM)) {
				request.getSession().setAttribute("CissUser", (CISSUser) authentication.getPrincipal());
			}
		});
		http.addFilter(filter).csrf().disable().authorizeRequests().anyRequest().permitAll();
		return http.build();
	}
}
