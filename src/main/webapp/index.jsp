<%-- The pieces of the admin console, built by CommonGUIProvider from /xml/GUIComponents.xml:
     the component and tab shown are named by the request parameters comp and sub. --%>
<%@ page contentType="text/html; charset=UTF-8"
	import="java.util.Iterator,com.ibm.ts.web.ui.admin.model.CommonGUIProvider,com.ibm.rfidic.utils.globalization.LabelValueBean" %>
<% String comp = request.getParameter("comp"); %>
<html>
<body>
<div id="banner"><%= CommonGUIProvider.getBannerLinksHTML(request, response, application) %></div>
<div id="menu"><%= CommonGUIProvider.getMenuHTML(request, response, application) %></div>
<table><%= CommonGUIProvider.getSelectionListHTML(request, response, application) %></table>
<%= CommonGUIProvider.getSubComponentMenuHTML(comp, request, response, application) %>
<p><%= CommonGUIProvider.getInfoText(comp, request.getParameter("sub"), application) %></p>
<script>
<%= CommonGUIProvider.getInitializationScript(application) %>
var logoutUrls = <%= CommonGUIProvider.getLogoutUrlsJSON(request, response, application) %>;
</script>
<select name="dateFormat">
<% for (Iterator it = CommonGUIProvider.getDateChoices().iterator(); it.hasNext();) {
	LabelValueBean choice = (LabelValueBean) it.next(); %>
<option value="<%= choice.getValue() %>"><%= choice.getLabel() %></option>
<% } %>
</select>
</body>
</html>
