/*
 * Stand-in for the framework's EnvironmentParamService (the maker's outside code, not available
 * here): tells from a setting whether this is the production environment.
 */
package gov.va.med.fw.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Environment parameters.
 */
@Service
public class EnvironmentParamService {

	@Value("${gov.va.med.environment.production:false}")
	private boolean prodEnv;

	/**
	 * @return true in the production environment
	 */
	public boolean isProdEnv() {
		return prodEnv;
	}
}
