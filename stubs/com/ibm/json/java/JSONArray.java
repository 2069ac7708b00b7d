/*
 * Stand-in for JSONArray of IBM's JSON4J (com.ibm.json.java), which is not
 * taken from a registry: a list whose toString() gives the JSON array text
 * of its items, each written as a JSON string.
 */
package com.ibm.json.java;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.text.StringEscapeUtils;

public class JSONArray extends ArrayList {

	/**
	 * Get the JSON text of the array.
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[");
		Iterator it = iterator();
		while (it.hasNext()) {
			// Quotes every item, even numbers, unlike JSON4J.
			sb.append("\"" + StringEscapeUtils.escapeJson(String.valueOf(it.next())) + "\"");
			if (it.hasNext()) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}
}
