package com.ibm.rfidic.messages;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * RFIDICMessages gives the messages of the message file, keyed by number.
 * 
 */
public class RFIDICMessages {

	// Message file, RFIDICMessages.properties beside this class
	private static final ResourceBundle MESSAGES = ResourceBundle
			.getBundle("com.ibm.rfidic.messages.RFIDICMessages");

	/**
	 * Get a message by its number, with {0}, {1}... filled from the parms.
	 * 
	 * @param number
	 * @param parms
	 * @return RFIDICMessage
	 */
	public static RFIDICMessage getMessage(int number, String[] parms) {
		// A number that is not a key of the file throws MissingResourceException.
		String text = MESSAGES.getString(String.valueOf(number));
		// MessageFormat treats a single quote as quoting, so texts need '' for an apostrophe.
		return new RFIDICMessage(number, MessageFormat.format(text,
				(Object[]) parms));
	}
}
