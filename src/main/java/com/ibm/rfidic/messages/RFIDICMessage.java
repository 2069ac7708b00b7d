package com.ibm.rfidic.messages;

/**
 * RFIDICMessage is one message of the message file: its number and text.
 * 
 */
public class RFIDICMessage {

	/**
	 * Kept as a number so getIdAndMessage can put it in front of the text.
	 */
	private int number;

	private String message;

	/**
	 * Create a message.
	 * 
	 * @param number
	 * @param message
	 */
	public RFIDICMessage(int number, String message) {
		this.number = number;
		this.message = message;
	}

	/**
	 * Get the text of the message.
	 * 
	 * @return String
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Get the number of the message in front of its text.
	 * 
	 * @return String
	 */
	public String getIdAndMessage() {
		// Example: number 21095 with "The hour is not valid." gives "21095: The hour is not
		// valid."
		return number + ": " + message;
	}
}
