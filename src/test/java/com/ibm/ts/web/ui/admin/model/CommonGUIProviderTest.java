/*
 * Renders each piece of the console page from a mock servlet context and checks the HTML, script
 * and lists that come back. Security is switched through the system property that
 * ContextHelper.isSecurityEnabled reads, so role checks run both off and on. Session attributes
 * such as gui_component_users are read back to see the access a render records.
 */
package com.ibm.ts.web.ui.admin.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

/**
 * The console's pieces, built from the shipped GUIComponents.xml.
 */
public class CommonGUIProviderTest {

	/**
	 * With this base path, resource paths resolve against the project's webapp folder on disk, so
	 * the tests read the real configuration files.
	 */
	private final MockServletContext context = new MockServletContext(
			"src/main/webapp", new FileSystemResourceLoader());

	/**
	 * Tying the request to this context lets getSession() create the session whose attributes the
	 * role test reads back.
	 */
	private final MockHttpServletRequest request = new MockHttpServletRequest(context);

	private final MockHttpServletResponse response = new MockHttpServletResponse();

	@AfterEach
	public void clearSecurity() {
		// The property is global to the JVM, so clearing it stops a test that turns security on
		// from changing the output of later tests.
		System.clearProperty("rfidic.security.enabled");
	}

	@Test
	public void initializationScriptCallsEachServlet() {
		assertEquals("callInitializationServlet('init/loadSettings');",
				CommonGUIProvider.getInitializationScript(context));
	}

	@Test
	public void bannerLinksWelcomeUserAndShowLogoutOnlyWithSecurity() {
		request.setRemoteUser("jdoe");
		assertEquals("<ul><li class=\"first\">Welcome, jdoe</li>"
				+ "<li ><a href=\"#\" onclick=\"openWindow('about.jsp', 300,400);\">About</a></li>"
				+ "<li ><a target=\"_blank\" href=\"docs/index.html\">Documentation</a></li></ul>",
				CommonGUIProvider.getBannerLinksHTML(request, response, context));

		// With security on and a fresh request that has no remote user, the first item is expected
		// to be a link that opens a window instead of the welcome text, and a Log out item is
		// expected to close the list.
		System.setProperty("rfidic.security.enabled", "true");
		String html = CommonGUIProvider.getBannerLinksHTML(
				new MockHttpServletRequest(context), response, context);
		assertTrue(html.startsWith("<ul><li class=\"first\"><a href=\"#\" onclick=\"openWindow("));
		assertTrue(html.endsWith("<li><a href=\"#\" onClick=\"doLogoutWithComponents()\">Log out</a></li></ul>"));
	}

	@Test
	public void menuListsEveryComponentWithItsDefaultTab() {
		String html = CommonGUIProvider.getMenuHTML(request, response, context);
		// The expected onclick call passes the component id and then its default tab, which is
		// overview for system and an empty string for users and reports, matching the "" that
		// GUIComponentsXmlParser returns for an absent attribute.
		assertTrue(html.startsWith("<a class = 'menu_unsel' id    = 'system'"
				+ " title = 'See the state of the servers and their logs.' href    = '#'"
				+ " name    = 'system/overview.jsp' onclick = 'switchToNewUISubComponent("
				+ "\"system\",\"overview\",\"help/system.html\",\"600\");'>System status</a>\n"));
		assertTrue(html.contains("\"users\",\"\",\"help/users.html\",\"500\");'>User administration</a>"));
		assertTrue(html.contains("\"reports\",\"\",\"\",\"500\");'>Reports</a>"));
	}

	@Test
	public void selectionListShowsOnlyHomePageComponents() {
		String html = CommonGUIProvider.getSelectionListHTML(request, response, context);
		assertTrue(html.startsWith("<tr> <td width=\"40\"><img src=\"images/system.gif\""));
		assertTrue(html.contains(">System status</a><br><span class=\"subtext\">"
				+ "See the state of the servers and their logs.</span>"));
		assertTrue(html.contains(">User administration</a>"));
		assertFalse(html.contains("Reports"));
	}

	@Test
	public void subComponentMenuShowsTabsAndHelpLink() {
		String html = CommonGUIProvider.getSubComponentMenuHTML("system", request, response, context);
		assertTrue(html.contains("<img src='images/system_small.gif'"));
		// Tabs are expected to be joined by a bar with two non-breaking spaces on each side.
		assertTrue(html.contains(">Overview</a>\n&nbsp;&nbsp;|&nbsp;&nbsp;<a class = 'standardlink' id    = 'logs'"));
		assertTrue(html.contains("\"system\",\"logs\",\"help/logs.html\",\"600\");'>Server logs</a>"));
		assertTrue(html.contains("<a id='helpButton' target='_blank' href='help/system.html'>"
				+ "<img width='16' height='16' src='/images/help.gif'/>"));

		// No tabs: the component's name and normal image; no sub-menu: nothing.
		html = CommonGUIProvider.getSubComponentMenuHTML("users", request, response, context);
		assertTrue(html.contains("<img src='images/users.gif' align='absmiddle' height='16' width='16'/>"
				+ "&nbsp;&nbsp;User administration</td>"));
		assertEquals("", CommonGUIProvider.getSubComponentMenuHTML("reports", request, response, context));
	}

	@Test
	public void infoTextOfComponentAndOfTab() {
		assertEquals("This page shows the state of each server.",
				CommonGUIProvider.getInfoText("system", null, context));
		assertEquals("The newest entries of each server log come first.",
				CommonGUIProvider.getInfoText("system", "logs", context));
		// A component with no info text gives an empty string, not the fallback text used for
		// unknown message keys.
		assertEquals("", CommonGUIProvider.getInfoText("reports", null, context));
	}

	@Test
	public void logoutUrlsListedOnce() throws Exception {
		// JSONArray writes each item through escapeJson, which turns the slash into \/, while the
		// plain list prints the url unchanged; both hold just one url.
		assertEquals("[\"users\\/logout\"]",
				CommonGUIProvider.getLogoutUrlsJSON(request, response, context).toString());
		assertEquals("[users/logout]",
				CommonGUIProvider.getLogoutUrlsList(request, response, context).toString());
	}

	@Test
	public void roleLimitedComponentNeedsTheRoleWithSecurity() {
		System.setProperty("rfidic.security.enabled", "true");
		String html = CommonGUIProvider.getMenuHTML(request, response, context);
		assertFalse(html.contains("'users'"));
		assertTrue(html.contains("'system'"));
		assertEquals("disabled", request.getSession().getAttribute("gui_component_users"));

		MockHttpServletRequest admin = new MockHttpServletRequest(context);
		// The administrator role opens users. The selection list sets the same session attribute
		// that the menu set to disabled, so the last page rendered decides the flag.
		admin.addUserRole("administrator");
		assertTrue(CommonGUIProvider.getSelectionListHTML(admin, response, context)
				.contains(">User administration</a>"));
		assertEquals("enabled", admin.getSession().getAttribute("gui_component_users"));
	}
}
