/*
 * Stand-in for the framework's VersionInfo (the maker's outside code, not available here): the
 * version of the core library, read from a setting.
 */
package gov.va.med.fw.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Version information, bean "cissVersionInfo".
 */
@Component("cissVersionInfo")
public class VersionInfo {

	@Value("${ciss.version}")
	private String version;

	public String getVersion() {
		return version;
	}
}
