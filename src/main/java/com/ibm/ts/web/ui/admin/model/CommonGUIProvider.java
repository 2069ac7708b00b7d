package com.ibm.ts.web.ui.admin.model;

import com.ibm.json.java.JSONArray;
import com.ibm.rfidic.messages.RFIDICMessages;
import com.ibm.rfidic.messages.RFIDICMessagesConstants;
import com.ibm.rfidic.utils.globalization.LabelValueBean;
import com.ibm.rfidic.utils.security.ContextHelper;
import com.ibm.rfidic.utils.wpc.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CommonGUIProvider helps populate common GUI components with values retrieved
 * from the XML file.
 * 
 */
public class CommonGUIProvider {

	// XML file that declares all GUI components
	private static final String GUI_COMPONENTS_XML_FILE = "/xml/GUIComponents.xml";

	// Image for the help link
	private static final String HELP_IMAGE = "/images/help.gif";

	/**
	 * Get the initialization script that calls each initialization servlet
	 * declared in the xml file.
	 * 
	 * @param servletContext
	 * @return String
	 */
	public static String getInitializationScript(ServletContext servletContext) {
		StringBuffer sb = new StringBuffer();
		// The XML is found and parsed again on every call; nothing is cached in this class.
		// getRealPath can return null when the web application is not deployed as an expanded
		// directory.
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);

		List initServlets = xmlDoc.getInitializationServletUrls();
		Iterator it = initServlets.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String initServletUrl = (String) next;
				// Each url becomes one call, in XML order. For example, urls "a" and "b" give
				// "callInitializationServlet('a');callInitializationServlet('b');". An empty list
				// gives "". Entries that are not Strings are skipped.
				sb.append("callInitializationServlet('" + initServletUrl
						+ "');");
			}
		}
		return sb.toString();
	}

	/**
	 * Get the HTML for the banner links. This includes the welcome message plus
	 * the logout link. Get the links from the xml file.
	 * 
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return String
	 */
	public static String getBannerLinksHTML(HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ul>");

		// The welcome message only shows up if there is a logged-in user.
		boolean firstItemDone = false;
		String user = request.getRemoteUser();
		// An empty remote user is treated the same as no user, so no welcome item is shown.
		if ((user != null) && (!user.equals(""))) {
			String txtWelcomeUser = getMessageEscapedForHTML("txt_Welcome",
					user);
			sb.append("<li class=\"first\">" + txtWelcomeUser + "</li>");
			firstItemDone = true;
		}

		// Load the GUI components XML file. Get the xml Ids for the
		// banner links.
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);
		List bannerLinkIds = xmlDoc.getBannerLinkIds();
		int count = 0;
		Iterator it = bannerLinkIds.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String bannerLinkId = (String) next;

				// Get the url of the banner link and the text.
				String url = xmlDoc.getAttributeForBannerLink(bannerLinkId,
						"url");
				String displayName = xmlDoc.getAttributeForBannerLink(
						bannerLinkId, "displayName");
				displayName = getMessageEscapedForHTML(displayName);

				// Open in a popup or in a new tab.
				boolean displayInPopup = xmlDoc
						.isDisplayInPopupFromBanner(bannerLinkId);

				String classAttr = "";
				count++;
				// The "first" class goes to the first banner link only when no welcome item was
				// written. count rises only for String ids, so a skipped entry does not take the
				// first slot.
				if ((!firstItemDone) && (count == 1)) {
					classAttr = "class=\"first\"";
				}

				if (!displayInPopup) {
					sb.append("<li " + classAttr
							+ "><a target=\"_blank\" href=\"" + url + "\">"
							+ displayName);
				} else {
					// The popup height and width are written into the onclick call as bare script
					// arguments, not quoted strings, so in the XML they must be numeric literals.
					String popupHt = xmlDoc.getAttributeForBannerLink(
							bannerLinkId, "popupHeight");
					String popupWd = xmlDoc.getAttributeForBannerLink(
							bannerLinkId, "popupWidth");
					sb.append("<li " + classAttr
							+ "><a href=\"#\" onclick=\"openWindow('" + url
							+ "', " + popupHt + "," + popupWd + ");\">"
							+ displayName);
				}

				// Close the tag -- this goes with all of the various possible
				// starting tags.
				sb.append("</a></li>");
			}
		}

		// Do not put up the logout link if not using security.
		if (ContextHelper.isSecurityEnabled()) {
			String txtLogout = getMessageEscapedForHTML("txt_Logout");
			sb.append("<li><a href=\"#\" onClick=\"doLogoutWithComponents()\">"
					+ txtLogout + "</a></li>");
		}
		sb.append("</ul>");
		return sb.toString();
	}

	/**
	 * Get the HTML for the top level menu. Get the data from the xml file.
	 * 
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return String
	 */
	public static String getMenuHTML(HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext) {
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);

		// Get the components and show them as menu items.
		List compIds = xmlDoc.getComponentIds();
		StringBuffer sb = new StringBuffer();
		Iterator it = compIds.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String compId = (String) next;

				String displayName = xmlDoc.getAttributeForComponent(compId,
						"displayName");
				displayName = getMessageEscapedForHTML(displayName);

				String description = xmlDoc.getAttributeForComponent(compId,
						"description");
				description = getMessageEscapedForHTML(description);

				String defSubCompId = xmlDoc
						.getDefaultSubComponent(compId);

				String iFrameHeight = xmlDoc.getAttributeForComponent(compId,
						"iFrameHeight");

				// isSelectAllowed runs for every component in the XML, including ones that end up
				// hidden, so the session attribute is recorded for all of them.
				boolean isSelectAllowed = isSelectAllowed(xmlDoc, compId,
						request);

				String helpUrl = xmlDoc.getAttributeForComponent(compId,
						"helpUrl");
				String subCompHelpUrl = xmlDoc.getAttributeForSubComponent(
						compId, defSubCompId, "helpUrl");
				// A help url on the default sub-component takes priority. The component's own help
				// url is used when the sub-component's is null or empty.
				if ((subCompHelpUrl == null) || (subCompHelpUrl.equals(""))) {
					subCompHelpUrl = helpUrl;
				}

				if (isSelectAllowed) {
					sb.append("<a");
					// The name attribute carries the component url.
					String url = xmlDoc.getAttributeForComponent(compId, "url");
					sb.append(" class = 'menu_unsel'");
					sb.append(" id    = '" + compId + "'");
					sb.append(" title = '" + description + "'");
					sb.append(" href    = '#'");
					sb.append(" name    = '" + url + "'");
					// The arguments are, in order, component id, sub-component id, help url and
					// iFrame height, all as quoted strings. This order must match the page
					// script's switchToNewUISubComponent.
					sb.append(" onclick = 'switchToNewUISubComponent(");
					sb.append("\"");
					sb.append(compId);
					sb.append("\",\"");
					sb.append(defSubCompId);
					sb.append("\",\"");
					sb.append(subCompHelpUrl);
					sb.append("\",\"");
					sb.append(iFrameHeight);
					sb.append("\");'");
					sb.append(">" + displayName + "</a>");
					sb.append("\n");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Get the HTML for the selection menu that appears in the body. The data
	 * comes from the xml file.
	 * 
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return String
	 */
	public static String getSelectionListHTML(HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext) {
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);

		// Get the components and show them as body list items.
		List compIds = xmlDoc.getComponentIds();
		StringBuffer sb = new StringBuffer();
		Iterator it = compIds.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String compId = (String) next;

				// The home-page check runs before isSelectAllowed, so components hidden from the
				// home page get no session attribute from this method.
				boolean display = xmlDoc.isDisplayOnHomePage(compId);
				if (!display) {
					continue;
				}

				boolean isSelectAllowed = isSelectAllowed(xmlDoc, compId,
						request);
				if (!isSelectAllowed) {
					continue;
				}

				String displayName = xmlDoc.getAttributeForComponent(compId,
						"displayName");
				displayName = getMessageEscapedForHTML(displayName);

				String description = xmlDoc.getAttributeForComponent(compId,
						"description");
				description = getMessageEscapedForHTML(description);

				String defSubCompId = xmlDoc
						.getDefaultSubComponent(compId);

				String image = xmlDoc.getAttributeForComponent(compId, "image");

				String iFrameHeight = xmlDoc.getAttributeForComponent(compId,
						"iFrameHeight");

				String helpUrl = xmlDoc.getAttributeForComponent(compId,
						"helpUrl");
				String subCompHelpUrl = xmlDoc.getAttributeForSubComponent(
						compId, defSubCompId, "helpUrl");
				if ((subCompHelpUrl == null) || (subCompHelpUrl.equals(""))) {
					subCompHelpUrl = helpUrl;
				}

				// The name attribute carries the component url.
				sb.append("<tr>");
				sb.append(" <td width=\"40\"><img src=\"" + image
						+ "\" width=\"32\" height=\"32\"></td>");
				sb.append("<td>");
				String url = xmlDoc.getAttributeForComponent(compId, "url");
				sb.append("<a class=\"mainlink\"");
				sb.append(" name    = '" + url + "'");
				// The call goes through "parent." because this list is rendered in a frame whose
				// parent window holds switchToNewUISubComponent.
				sb.append(" onclick = 'parent.switchToNewUISubComponent(");
				sb.append("\"");
				sb.append(compId);
				sb.append("\",\"");
				sb.append(defSubCompId);
				sb.append("\",\"");
				sb.append(subCompHelpUrl);
				sb.append("\",\"");
				sb.append(iFrameHeight);
				sb.append("\");'");
				sb.append(">" + displayName);
				sb.append("</a>");
				sb.append("<br><span class=\"subtext\">" + description
						+ "</span>");
				sb.append("</td>");
				sb.append("</tr>");
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Get the HTML for a sub-menu that appears in the body. This includes tabs
	 * plus the help link. Get the data from the xml file.
	 * 
	 * @param compId
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return String
	 */
	public static String getSubComponentMenuHTML(String compId,
			HttpServletRequest request, HttpServletResponse response,
			ServletContext servletContext) {
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);

		// The id list is fetched before the display check, but it is only used after the check has
		// passed.
		List subCompIds = xmlDoc.getSubComponentIds(compId);
		StringBuffer sb = new StringBuffer();
		
		// No access check here; access is decided for the top-level
		// component only.
		boolean display = xmlDoc.isDisplaySubMenu(compId);
		// When the sub-menu is turned off, nothing is rendered, not even the header or the help
		// link. No access check is done here; access is decided for the top-level component only.
		if (!display) {
			return "";
		}
		
		String displayName = xmlDoc.getAttributeForComponent(compId,
				"displayName");
		displayName = getMessageEscapedForHTML(displayName);

		String description = xmlDoc.getAttributeForComponent(compId,
				"description");
		description = getMessageEscapedForHTML(description);

		String helpUrl = xmlDoc.getAttributeForComponent(compId, "helpUrl");

		// Use the small image if available, else the normal one.
		String image = xmlDoc.getAttributeForComponent(compId, "smallImage");
		// The small image falls back to the normal image when it is null or empty.
		if ((image == null) || (image.equals(""))) {
			image = xmlDoc.getAttributeForComponent(compId, "image");
		}

		sb.append("<table width=\"100%\" height=\"28px\" border=\"0\" cellspacing=\"0\"  cellpadding=\"0\">");
		sb.append("<tr>");
		sb.append("<td class=\"application_header\" title=\"" + description
				+ "\">");
		sb.append("<img src='" + image
				+ "' align='absmiddle' height='16' width='16'/>");

		// Show main tab links if any.
		if (subCompIds.size() != 0) {
			int counter = 0;
			Iterator it = subCompIds.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				if (next instanceof String) {
					String subCompId = (String) next;
					String subCompDisplayName = xmlDoc
							.getAttributeForSubComponent(compId, subCompId,
									"displayName");
					subCompDisplayName = getMessageEscapedForHTML(subCompDisplayName);

					String subCompDescription = xmlDoc
							.getAttributeForSubComponent(compId, subCompId,
									"description");
					subCompDescription = getMessageEscapedForHTML(subCompDescription);

					// The iFrame height comes from the component, so every tab passes the same
					// value.
					String iFrameHeight = xmlDoc.getAttributeForComponent(
							compId, "iFrameHeight");

					String subCompUrl = xmlDoc.getAttributeForSubComponent(
							compId, subCompId, "url");

					String subCompHelpUrl = xmlDoc
							.getAttributeForSubComponent(compId, subCompId,
									"helpUrl");
					if ((subCompHelpUrl == null) || (subCompHelpUrl.equals(""))) {
						subCompHelpUrl = helpUrl;
					}

					// A separator goes before every tab except the first. Three tabs A, B, C
					// render as
					// "&nbsp;&nbsp;A&nbsp;&nbsp;|&nbsp;&nbsp;B&nbsp;&nbsp;|&nbsp;&nbsp;C". counter
					// rises only for String ids.
					if (counter > 0) {
						sb.append("&nbsp;&nbsp;|");
					}
					sb.append("&nbsp;&nbsp;<a");
					// The name attribute carries the sub-component url.
					sb.append(" class = 'standardlink'");
					sb.append(" id    = '" + subCompId + "'");
					sb.append(" title = '" + subCompDescription + "'");
					sb.append(" href    = '#'");
					sb.append(" name    = '" + subCompUrl + "'");
					sb.append(" onclick = 'switchToNewUISubComponent(");
					sb.append("\"");
					sb.append(compId);
					sb.append("\",\"");
					sb.append(subCompId);
					sb.append("\",\"");
					sb.append(subCompHelpUrl);
					sb.append("\",\"");
					sb.append(iFrameHeight);
					sb.append("\");'");
					sb.append(">");
					sb.append(subCompDisplayName);
					sb.append("</a>");
					sb.append("\n");
					counter++;
				}
			}
		} else {
			sb.append("&nbsp;&nbsp;" + displayName);
		}
		sb.append("</td>");

		// Add the desired help link on the far right.
		String defSubCompId = xmlDoc
				.getDefaultSubComponent(compId);
		String subCompHelpUrl = xmlDoc.getAttributeForSubComponent(compId,
				defSubCompId, "helpUrl");
		if ((subCompHelpUrl == null) || (subCompHelpUrl.equals(""))) {
			subCompHelpUrl = helpUrl;
		}

		// The help cell is left out entirely when neither help url is set.
		if ((subCompHelpUrl != null) && (!subCompHelpUrl.equals(""))) {
			// HELP_IMAGE is relative to the web application, so it needs the context path in front
			// of it to resolve from the browser.
			String helpImage = request.getContextPath() + HELP_IMAGE;
			String txt_Help = getMessageEscapedForHTML("txt_Help");
			sb.append("<td class='application_header' align='right' title='"
					+ txt_Help + "'>");
			sb.append("<a id='helpButton' target='_blank' href='"
					+ subCompHelpUrl + "'>");
			sb.append("<img width='16' height='16' src='" + helpImage + "'/>");
			sb.append("</a>");
			sb.append("</td>");
		}
		sb.append("</tr>");
		sb.append("</table>");
		return sb.toString();
	}

	/**
	 * Get the HTML for the info at the top of each page. Get the text from the
	 * xml file.
	 * 
	 * @param compId
	 * @param subCompId
	 * @param servletContext
	 * @return String
	 */
	public static String getInfoText(String compId, String subCompId,
			ServletContext servletContext) {
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);

		// Info text follows the same switch as the sub-menu: when the sub-menu is off, the result
		// is "".
		boolean display = xmlDoc.isDisplaySubMenu(compId);
		if (!display) {
			return "";
		}

		String infoText = xmlDoc.getAttributeForComponent(compId, "infoText");
		infoText = getMessageEscapedForHTML(infoText);
		// Use the text belonging to a specific sub-component (tab).
		if ((subCompId != null) && (!subCompId.equals(""))) {
			List subCompIds = xmlDoc.getSubComponentIds(compId);
			Iterator it = subCompIds.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				if (next instanceof String) {
					String nextSubCompId = (String) next;
					if (nextSubCompId.equals(subCompId)) {
						infoText = xmlDoc.getAttributeForSubComponent(compId,
								subCompId, "infoText");
						infoText = getMessageEscapedForHTML(infoText);
					}
				}
			}
		}
		return infoText;
	}

	/**
	 * Get the logout urls as a JSON array.
	 * 
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return JSONArray
	 * @throws ServletException
	 * @throws IOException
	 */
	public static JSONArray getLogoutUrlsJSON(HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {
		JSONArray jsonArray = new JSONArray();
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);
		List compIds = xmlDoc.getComponentIds();
		Iterator it = compIds.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String compId = (String) next;
				String logoutUrl = xmlDoc.getAttributeForComponent(compId,
						"logoutUrl");
				if ((logoutUrl != null) && (!logoutUrl.equals(""))) {
					// Urls are de-duplicated and kept in order of first appearance, so components
					// that share a logout url produce a single entry. Null or empty urls are left
					// out.
					if (!jsonArray.contains(logoutUrl)) {
						jsonArray.add(logoutUrl);
					}
				}
			}
		}
		return jsonArray;
	}

	/**
	 * Get the logout urls.
	 * 
	 * @param request
	 * @param response
	 * @param servletContext
	 * @return ArrayList <String>
	 * @throws ServletException
	 * @throws IOException
	 */
	public static ArrayList getLogoutUrlsList(HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {
		ArrayList list = new ArrayList();
		String filePath = servletContext.getRealPath(GUI_COMPONENTS_XML_FILE);
		GUIComponentsXmlParser xmlDoc = new GUIComponentsXmlParser(filePath);
		List compIds = xmlDoc.getComponentIds();
		Iterator it = compIds.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof String) {
				String compId = (String) next;
				String logoutUrl = xmlDoc.getAttributeForComponent(compId,
						"logoutUrl");
				if ((logoutUrl != null) && (!logoutUrl.equals(""))) {
					// This has the same de-duplication and order as the JSON variant, returned as
					// a plain list.
					if (!list.contains(logoutUrl)) {
						list.add(logoutUrl);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Get a message escaped for html.
	 * 
	 * @param msgText
	 * @return
	 */	
	public static String getMessageAndIdEscapedForHTML(String msgText) {
		return getMessage(msgText, null, "html");
	}


	/**
	 * Get a message escaped for html.
	 * 
	 * @param msgText
	 * @return
	 */
	public static String getMessageEscapedForHTML(String msgText) {
		// Passing null parameters is meant for keys whose text has no placeholders.
		return getMessage(msgText, null, "html");
	}

	/**
	 * Get a message escaped for html.
	 * 
	 * @param msgText
	 * @param parm
	 * @return
	 */
	public static String getMessageEscapedForHTML(String msgText, String parm) {
		// The single parameter is wrapped in a one-element array. A null parm therefore becomes an
		// array holding null, not a missing parameter list.
		return getMessage(msgText, new String[] { parm }, "html");
	}

	/**
	 * Get a message escaped for javascript.
	 * 
	 * @param msgText
	 * @return
	 */
	public static String getMessageEscapedForJS(String msgText) {
		return getMessage(msgText, null, "js");
	}

	/**
	 * Get a message escaped for javascript.
	 * @param msgText
	 * @param parm
	 * @return
	 */
	public static String getMessageEscapedForJS(String msgText, String parm) {
		return getMessage(msgText, new String[] { parm }, "js");
	}

	/**
	 * Get a message with no escaping.
	 * 
	 * @param msgText
	 * @return
	 */
	public static String getMessageUnescaped(String msgText) {
		return getMessage(msgText, null, "");
	}

	/**
	 * Get a message with no escaping.
	 * 
	 * @param msgText
	 * @param parm
	 * @return
	 */
	public static String getMessageUnescaped(String msgText, String parm) {
		return getMessage(msgText, new String[] { parm }, "");
	}

	/**
	 * Resolve a message key to its text and escape it as requested.
	 * @param msgText
	 * @param parms
	 * @param escape
	 * @return
	 */
	private static String getMessage(String msgText, String[] parms,
			String escape) {
		String message = msgText;
		if (message != null) {
			// Look up the message number by the constant name.
			if (message.startsWith("MSG_")) {
				try {
					Field msgField = RFIDICMessagesConstants.class
							.getField(message);
					// get(null) works only because the field is static. The cast needs the field
					// to hold an Integer; any other type throws ClassCastException, which is not
					// caught here.
					Integer msgNumber = (Integer) msgField.get(null);
					message = RFIDICMessages.getMessage(
							msgNumber.intValue(), parms).getMessage();
				} catch (NoSuchFieldException e) {
					// The fallback text is returned in place of the key and still goes through the
					// escaping step below, so callers always receive a string for a non-null key.
					message = "UI text not found in messages files.";
				} catch (IllegalAccessException e) {
					message = "UI text not accessible from message files.";
				}
			}
			// Known UI text keys.
			else if (message.equals("txt_Product_Name")) {
				message = RFIDICMessages.getMessage(10400010, parms)
						.getMessage();
			} else if (message.equals("txt_About_Product")) {
				message = RFIDICMessages.getMessage(10400101, parms)
						.getMessage();
			} else if (message.equals("txt_OK")) {
				message = RFIDICMessages.getMessage(10400000, parms)
						.getMessage();
			} else if (message.equals("txt_Cancel")) {
				message = RFIDICMessages.getMessage(10400001, parms)
						.getMessage();
			} else if (message.equals("txt_Login")) {
				message = RFIDICMessages.getMessage(10400002, parms)
						.getMessage();
			} else if (message.equals("txt_Logout")) {
				message = RFIDICMessages.getMessage(10400003, parms)
						.getMessage();
			} else if (message.equals("txt_Help")) {
				message = RFIDICMessages.getMessage(10400009, parms)
						.getMessage();
			} else if (message.equals("txt_Username")) {
				message = RFIDICMessages.getMessage(10400011, parms)
						.getMessage();
			} else if (message.equals("txt_Password")) {
				message = RFIDICMessages.getMessage(10400012, parms)
						.getMessage();
			} else if (message.equals("txt_Inactivity_Warn")) {
				message = RFIDICMessages.getMessage(10400013, parms)
						.getMessage();
			} else if (message.equals("txt_Login_Again")) {
				message = RFIDICMessages.getMessage(10400014, parms)
						.getMessage();
			} else if (message.equals("txt_You_Logged_Out")) {
				message = RFIDICMessages.getMessage(10400015, parms)
						.getMessage();
			} else if (message.equals("txt_Welcome")) {
				message = RFIDICMessages.getMessage(10400016, parms)
						.getMessage();
			} else if (message.equals("txt_Select")) {
				message = RFIDICMessages.getMessage(10400017, parms)
						.getMessage();
			} else if (message.equals("txt_Enter_Info")) {
				message = RFIDICMessages.getMessage(10400018, parms)
						.getMessage();
			} else if (message.equals("txt_Show_Stack")) {
				message = RFIDICMessages.getMessage(10400019, parms)
						.getMessage();
			} else if (message.equals("txt_Hide_Stack")) {
				message = RFIDICMessages.getMessage(10400020, parms)
						.getMessage();
			} else if (message.equals("txt_Caused_Due_To")) {
				message = RFIDICMessages.getMessage(10400021, parms)
						.getMessage();
			} else if (message.equals("txt_Cause_Unknown")) {
				message = RFIDICMessages.getMessage(10400022, parms)
						.getMessage();
			} else if (message.equals("txt_Options")) {
				message = RFIDICMessages.getMessage(10400023, parms)
						.getMessage();
			} else if (message.equals("txt_Options_Desc")) {
				message = RFIDICMessages.getMessage(10400024, parms)
						.getMessage();
			} else if (message.equals("txt_Ses_Logged_Out")) {
				message = RFIDICMessages.getMessage(10400025, parms)
						.getMessage();
			} else if (message.equals("txt_Not_Authorized")) {
				message = RFIDICMessages.getMessage(10400026, parms)
						.getMessage();
			} else if (message.equals("txt_Err_Reading_Cfg")) {
				message = RFIDICMessages.getMessage(10400027, parms)
						.getMessage();
			} else if (message.equals("txt_No_HelpSys_El")) {
				message = RFIDICMessages.getMessage(10400028, parms)
						.getMessage();
			} else if (message.equals("txt_Too_Many_HelpSys_El")) {
				message = RFIDICMessages.getMessage(10400029, parms)
						.getMessage();
			} else if (message.equals("txt_Help_Sys_Must_Have_Type")) {
				message = RFIDICMessages.getMessage(10400030, parms)
						.getMessage();
			} else if (message.equals("txt_Session_Ended_In_Dialog")) {
				message = RFIDICMessages.getMessage(10400031, parms)
						.getMessage();
			} else if (message.equals("txt_NoScript")) {
				message = RFIDICMessages.getMessage(10400036, parms)
						.getMessage();
			} else if (message.equals("txt_Cal_Hover_Help")) {
				message = RFIDICMessages.getMessage(10400040, parms)
						.getMessage();
			} else if (message.equals("txt_Cal_Clear_Hover_Help")) {
				message = RFIDICMessages.getMessage(10400041, parms)
						.getMessage();
			} else if (message.equals("txt_Click_Select_Date")) {
				message = RFIDICMessages.getMessage(10400044, parms)
						.getMessage();
			} else if (message.equals("txt_Preferences")) {
				message = RFIDICMessages.getMessage(10400102, parms)
						.getMessage();
			} else if (message.equals("txt_Timezone")) {
				message = RFIDICMessages.getMessage(10400104, parms)
						.getMessage();
			} else if (message.equals("txt_Disp_Attr")) {
				message = RFIDICMessages.getMessage(10400105, parms)
						.getMessage();
			} else if (message.equals("txt_Disp_Attrs_Help")) {
				message = RFIDICMessages.getMessage(10400107, parms)
						.getMessage();
			} else if (message.equals("txt_Build_Info_Not_Available")) {
				message = RFIDICMessages.getMessage(10400109, parms)
						.getMessage();
			} else if (message.equals("txt_Copyright")) {
				message = RFIDICMessages.getMessage(10400110, parms)
						.getMessage();
			} else if (message.equals("txt_Prod_Id")) {
				message = RFIDICMessages.getMessage(10400111, parms)
						.getMessage();
			} else if (message.equals("txt_Prod_Name")) {
				message = RFIDICMessages.getMessage(10400112, parms)
						.getMessage();
			} else if (message.equals("txt_ChargeComp_Id")) {
				message = RFIDICMessages.getMessage(10400113, parms)
						.getMessage();
			} else if (message.equals("txt_Build_Number")) {
				message = RFIDICMessages.getMessage(10400114, parms)
						.getMessage();
			} else if (message.equals("txt_Build_Date")) {
				message = RFIDICMessages.getMessage(10400115, parms)
						.getMessage();
			} else if (message.equals("txt_Date_Format")) {
				message = RFIDICMessages.getMessage(10400116, parms)
						.getMessage();
			} else if (message.equals("txt_Time_Format")) {
				message = RFIDICMessages.getMessage(10400117, parms)
						.getMessage();
			} else if (message.equals("txt_YYYY-MM-dd")) {
				message = RFIDICMessages.getMessage(10400118, parms)
						.getMessage();
			} else if (message.equals("txt_YYYY-dd-MM")) {
				message = RFIDICMessages.getMessage(10400119, parms)
						.getMessage();
			} else if (message.equals("txt_MM-dd-YYYY")) {
				message = RFIDICMessages.getMessage(10400120, parms)
						.getMessage();
			} else if (message.equals("txt_dd-MM-YYYY")) {
				message = RFIDICMessages.getMessage(10400121, parms)
						.getMessage();
			} else if (message.equals("txt_12_Hour")) {
				message = RFIDICMessages.getMessage(10400122, parms)
						.getMessage();
			} else if (message.equals("txt_24_Hour")) {
				message = RFIDICMessages.getMessage(10400123, parms)
						.getMessage();
			} else if (message.equals("txt_EDB_Element_Limit")) {
				message = RFIDICMessages.getMessage(10400124, parms)
						.getMessage();
			} else if (message.equals("txt_MDB_Element_Limit")) {
				message = RFIDICMessages.getMessage(10400125, parms)
						.getMessage();
			} else if (message.equals("msg_Unsaved_Changes")) {
				// "msg_" keys use getIdAndMessage, so their text carries the message id; "txt_"
				// keys above use getMessage and show the bare text only.
				message = RFIDICMessages.getMessage(200008, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Session_Invalid")) {
				message = RFIDICMessages.getMessage(30, parms).getIdAndMessage();
			} else if (message.equals("msg_No_Exception_Info")) {
				message = RFIDICMessages.getMessage(31, parms).getIdAndMessage();
			} else if (message.equals("msg_Exception_Occurred")) {
				message = RFIDICMessages.getMessage(32, parms).getIdAndMessage();
			} else if (message.equals("msg_Hour_Invalid")) {
				message = RFIDICMessages.getMessage(21095, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Min_Invalid")) {
				message = RFIDICMessages.getMessage(21096, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Sec_Invalid")) {
				message = RFIDICMessages.getMessage(21097, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Servlet_Bad_Data")) {
				message = RFIDICMessages.getMessage(50500, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Servlet_Failed")) {
				message = RFIDICMessages.getMessage(50501, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Init_Servlet_Fail")) {
				message = RFIDICMessages.getMessage(50502, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_No_User")) {
				message = RFIDICMessages.getMessage(50503, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_EDB_Element_Limit")) {
				message = RFIDICMessages.getMessage(50504, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_MDB_Element_Limit")) {
				message = RFIDICMessages.getMessage(50505, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Enter_User")) {
				message = RFIDICMessages.getMessage(250506, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Enter_Password")) {
				message = RFIDICMessages.getMessage(250507, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Error_Login")) {
				message = RFIDICMessages.getMessage(250508, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_Server_Error")) {
				message = RFIDICMessages.getMessage(50509, parms)
						.getIdAndMessage();
			} else if (message.equals("msg_No_Messages")) {
				message = RFIDICMessages.getMessage(50510, parms)
						.getIdAndMessage();
			}
			
			// Escape the text now. In some cases, it might not actually be
			// a message that came from the message file...but we might
			// need to escape it anyway.
			if (message != null) {
				if (escape.equals("html")) {
					message = StringUtils.escapeForHTML(message);
				} else if (escape.equals("js")) {
					message = StringUtils.escapeForJS(message);
				}
			}
		}
		return message;
	}
	
	/**
	 * Get a value indicating whether a particular component is allowed or not. 
	 * This method can be used to determine whether the component should be 
	 * selectable at all -- i.e. shown in the menu at all.
	 * 
	 * The method also sets a session attribute with this value so this method can also 
	 * be used to set value on the session attribute.
	 * 
	 * @param xmlDoc
	 * @param compId
	 * @param request
	 * @return
	 */
	private static boolean isSelectAllowed(GUIComponentsXmlParser xmlDoc, String compId, HttpServletRequest request) {

		// The outcome is stored in the session as "gui_component_<compId>", with the value
		// "enabled" or "disabled". Only a stored "enabled" skips the role check; a stored
		// "disabled" is ignored, and the roles are checked again on every call.
		boolean isAllowed = false;

		// See if already set.
		String compAttr = (String) request.getSession().getAttribute(
				"gui_component_" + compId);

		// If security is not enabled, every component is allowed.
		if (!ContextHelper.isSecurityEnabled()) {
			isAllowed = true;
		}
		// Already enabled for this session.
		else if ((compAttr != null) && (compAttr.equals("enabled"))) {
			isAllowed = true;
		} else {
			// Don't go through the trouble of looping through the roles
			// if everyone has access to the component.
			if (!xmlDoc.allHaveAccessForComponent(compId)) {
				List roles = xmlDoc.getRolesForComponent(compId);
				// The loop does not stop at the first match; any single matching role is enough.
				// Each entry must be a String, or the cast throws.
				for (int i = 0; i < roles.size(); i++) {
					String role = (String) roles.get(i);
					if (request.isUserInRole(role)) {
						isAllowed = true;
					}
				}
			} else {
				isAllowed = true;
			}
		}

		// Make a note of this as a session attribute.
		if (isAllowed) {
			request.getSession().setAttribute("gui_component_" + compId,
					"enabled");
		} else {
			request.getSession().setAttribute("gui_component_" + compId,
					"disabled");
		}
		return isAllowed;
	}
	

	/**
	 * Get a list of label value beans for the date choices, localized if needed.
	 * @return
	 */
	public static List<LabelValueBean> getDateChoices() {
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		// The label is localized and HTML-escaped, while the value is the raw pattern string that
		// is stored or submitted. The four choices always come back in this fixed order.
		list.add(new LabelValueBean(getMessageEscapedForHTML("txt_YYYY-MM-dd"), "YYYY-MM-dd"));
		list.add(new LabelValueBean(getMessageEscapedForHTML("txt_YYYY-dd-MM"), "YYYY-dd-MM"));
		list.add(new LabelValueBean(getMessageEscapedForHTML("txt_MM-dd-YYYY"), "MM-dd-YYYY"));
		list.add(new LabelValueBean(getMessageEscapedForHTML("txt_dd-MM-YYYY"), "dd-MM-YYYY"));	
		return list;
	}

}
