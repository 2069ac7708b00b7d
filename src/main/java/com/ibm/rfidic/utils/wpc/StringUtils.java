package com.ibm.rfidic.utils.wpc;

import org.apache.commons.text.StringEscapeUtils;

/**
 * StringUtils escapes text for the pages.
 * 
 */
public class StringUtils {

	/**
	 * Escape text for html.
	 * 
	 * @param text
	 * @return String
	 */
	public static String escapeForHTML(String text) {
		// Quotes and < become entities; apostrophes are left as they are.
		return StringEscapeUtils.escapeHtml4(text);
	}

	/**
	 * Escape text for javascript.
	 * 
	 * @param text
	 * @return String
	 */
	public static String escapeForJS(String text) {
		// Escapes both kinds of quote with a backslash.
		return StringEscapeUtils.escapeEcmaScript(text);
	}
}
