/*
 * Checks CommonGUIProvider's static text helpers against the message file: lookup by key,
 * including the fallback text for an unknown key, HTML and JavaScript escaping, and the fixed list
 * of date format choices.
 */
package com.ibm.ts.web.ui.admin.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.rfidic.utils.globalization.LabelValueBean;

/**
 * UI texts from the message file, escaped as asked.
 */
public class CommonGUIProviderMessagesTest {

	@Test
	public void keysGiveTheirTexts() {
		assertEquals("System status", CommonGUIProvider.getMessageUnescaped("MSG_SYSTEM_STATUS"));
		// A msg_ key is expected to give the "number: text" form that getIdAndMessage builds,
		// unlike the plain text for MSG_SYSTEM_STATUS.
		assertEquals("21095: The hour is not valid.",
				CommonGUIProvider.getMessageUnescaped("msg_Hour_Invalid"));
		assertEquals("UI text not found in messages files.",
				CommonGUIProvider.getMessageUnescaped("MSG_NO_SUCH_TEXT"));
	}

	@Test
	public void textIsEscapedForHTMLAndJS() {
		String text = "Say \"it's\" < 3";
		assertEquals("Say &quot;it's&quot; &lt; 3", CommonGUIProvider.getMessageEscapedForHTML(text));
		// The JavaScript form puts a backslash before both kinds of quote, while the HTML form
		// leaves the apostrophe as it is.
		assertEquals("Say \\\"it\\'s\\\" < 3", CommonGUIProvider.getMessageEscapedForJS(text));
		assertEquals("Welcome, &lt;b&gt;", CommonGUIProvider.getMessageEscapedForHTML("txt_Welcome", "<b>"));
	}

	@Test
	public void dateChoicesHaveLabelsAndFormats() {
		List<LabelValueBean> choices = CommonGUIProvider.getDateChoices();
		assertEquals(4, choices.size());
		assertEquals("Year-Month-Day", choices.get(0).getLabel());
		assertEquals("YYYY-MM-dd", choices.get(0).getValue());
		assertEquals("Day-Month-Year", choices.get(3).getLabel());
		assertEquals("dd-MM-YYYY", choices.get(3).getValue());
	}
}
