package com.ibm.rfidic.messages;

/**
 * RFIDICMessagesConstants names the message numbers that GUIComponents.xml
 * uses as display names, descriptions and info texts.
 * 
 */
public class RFIDICMessagesConstants {

	/**
	 * Each value must be a key of RFIDICMessages.properties, or getMessage throws for it.
	 */
	public static final int MSG_SYSTEM_STATUS = 10400200;

	public static final int MSG_SYSTEM_STATUS_DESC = 10400201;

	public static final int MSG_SYSTEM_STATUS_INFO = 10400202;

	public static final int MSG_USER_ADMIN = 10400203;

	public static final int MSG_USER_ADMIN_DESC = 10400204;

	public static final int MSG_REPORTS = 10400205;

	public static final int MSG_REPORTS_DESC = 10400206;
}
