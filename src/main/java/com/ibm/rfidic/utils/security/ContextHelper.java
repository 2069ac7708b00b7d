package com.ibm.rfidic.utils.security;

/**
 * ContextHelper tells about the context the application runs in.
 * 
 */
public class ContextHelper {

	/**
	 * Get a value indicating whether the application server's security is
	 * enabled, read here from the system property rfidic.security.enabled.
	 * 
	 * @return boolean
	 */
	public static boolean isSecurityEnabled() {
		// True only for the value "true", in any case; unset gives false.
		return Boolean.getBoolean("rfidic.security.enabled");
	}
}
