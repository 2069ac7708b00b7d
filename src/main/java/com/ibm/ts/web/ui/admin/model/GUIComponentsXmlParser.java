package com.ibm.ts.web.ui.admin.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * GUIComponentsXmlParser reads the XML file that declares the GUI components:
 * the initialization servlets, the banner links, and the components with
 * their roles and sub-components (tabs).
 * 
 */
public class GUIComponentsXmlParser {

	// Root element of the XML file
	private Element root;

	/**
	 * Read the XML file.
	 * 
	 * @param filePath
	 */
	public GUIComponentsXmlParser(String filePath) {
		try {
			// Any failure to open or parse the file, a missing file included, comes out as
			// IllegalStateException, so root is always set once construction succeeds.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(filePath)).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + filePath, e);
		}
	}

	/**
	 * Get the urls of the initialization servlets.
	 * 
	 * @return List
	 */
	public List getInitializationServletUrls() {
		return getValues(root, "initializationServlet", "url");
	}

	/**
	 * Get the ids of the banner links.
	 * 
	 * @return List
	 */
	public List getBannerLinkIds() {
		return getValues(root, "bannerLink", "id");
	}

	/**
	 * Get the ids of the components.
	 * 
	 * @return List
	 */
	public List getComponentIds() {
		return getValues(root, "component", "id");
	}

	/**
	 * Get the ids of the sub-components of a component.
	 * 
	 * @param compId
	 * @return List
	 */
	public List getSubComponentIds(String compId) {
		// An unknown component gives an empty list, not an error.
		return getValues(getElement(root, "component", compId),
				"subComponent", "id");
	}

	/**
	 * Get the roles that have access to a component.
	 * 
	 * @param compId
	 * @return List
	 */
	public List getRolesForComponent(String compId) {
		// Roles are the trimmed texts of role elements anywhere below the component, including
		// those inside its sub-components.
		return getValues(getElement(root, "component", compId), "role", null);
	}

	/**
	 * Get an attribute of a banner link, "" if absent.
	 * 
	 * @param id
	 * @param name
	 * @return String
	 */
	public String getAttributeForBannerLink(String id, String name) {
		return getAttribute(getElement(root, "bannerLink", id), name);
	}

	/**
	 * Get an attribute of a component, "" if absent.
	 * 
	 * @param compId
	 * @param name
	 * @return String
	 */
	public String getAttributeForComponent(String compId, String name) {
		return getAttribute(getElement(root, "component", compId), name);
	}

	/**
	 * Get an attribute of a sub-component, "" if absent.
	 * 
	 * @param compId
	 * @param subCompId
	 * @param name
	 * @return String
	 */
	public String getAttributeForSubComponent(String compId, String subCompId,
			String name) {
		// The sub-component is looked for only below the given component; an unknown id at either
		// level gives "".
		return getAttribute(getElement(getElement(root, "component", compId),
				"subComponent", subCompId), name);
	}

	/**
	 * Get the id of the sub-component shown first for a component.
	 * 
	 * @param compId
	 * @return String
	 */
	public String getDefaultSubComponent(String compId) {
		return getAttributeForComponent(compId, "defaultSubComponent");
	}

	/**
	 * Get a value indicating whether a banner link opens in a popup.
	 * 
	 * @param id
	 * @return boolean
	 */
	public boolean isDisplayInPopupFromBanner(String id) {
		// Only the exact lower-case value "true" counts; an absent attribute gives false.
		return "true".equals(getAttributeForBannerLink(id, "displayInPopup"));
	}

	/**
	 * Get a value indicating whether a component is listed on the home page.
	 * 
	 * @param compId
	 * @return boolean
	 */
	public boolean isDisplayOnHomePage(String compId) {
		return "true".equals(getAttributeForComponent(compId,
				"displayOnHomePage"));
	}

	/**
	 * Get a value indicating whether a component shows its sub-menu (tabs).
	 * 
	 * @param compId
	 * @return boolean
	 */
	public boolean isDisplaySubMenu(String compId) {
		return "true".equals(getAttributeForComponent(compId, "displaySubMenu"));
	}

	/**
	 * Get a value indicating whether everyone has access to a component, that
	 * is, it names no role.
	 * 
	 * @param compId
	 * @return boolean
	 */
	public boolean allHaveAccessForComponent(String compId) {
		// An unknown component also names no role, so it too counts as open to all.
		return getRolesForComponent(compId).isEmpty();
	}

	// The element of that tag and id below the parent, or null.
	private static Element getElement(Element parent, String tag, String id) {
		if (parent != null) {
			// getElementsByTagName searches all descendants in document order, not only children;
			// where ids repeat, the first wins.
			NodeList nodes = parent.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				// DOM gives "" for an absent id, so a null id never matches.
				if (element.getAttribute("id").equals(id)) {
					return element;
				}
			}
		}
		return null;
	}

	// The attribute of the element, "" if either is absent.
	private static String getAttribute(Element element, String name) {
		if (element == null) {
			return "";
		}
		// DOM gives "" for an absent attribute, so the result is never null.
		return element.getAttribute(name);
	}

	// The given attribute, or the text if none is given, of each element of
	// that tag below the parent, in file order.
	private static List getValues(Element parent, String tag, String attr) {
		List values = new ArrayList();
		if (parent != null) {
			NodeList nodes = parent.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				if (attr == null) {
					// Trimmed, so whitespace around a role name in the file does not count.
					values.add(element.getTextContent().trim());
				} else {
					values.add(element.getAttribute(attr));
				}
			}
		}
		return values;
	}
}
