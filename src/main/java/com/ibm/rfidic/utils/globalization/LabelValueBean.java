package com.ibm.rfidic.utils.globalization;

/**
 * LabelValueBean holds a choice: the label shown and the value it stands for.
 * 
 */
public class LabelValueBean {

	private String label;

	private String value;

	/**
	 * Create a choice.
	 * 
	 * @param label
	 * @param value
	 */
	public LabelValueBean(String label, String value) {
		// For date choices the label is the text shown, e.g. "Year-Month-Day", and the value the
		// pattern "YYYY-MM-dd".
		this.label = label;
		this.value = value;
	}

	/**
	 * Get the label shown.
	 * 
	 * @return String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Get the value.
	 * 
	 * @return String
	 */
	public String getValue() {
		return value;
	}
}
