package com.tormetra.android.ledu.gamesdk.util;

/**
 * The text that an Alipay payment returns, in the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {

	private final String rawResult;

	private String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * Reads the value between the braces of resultStatus={...}.
	 */
	public void parse() {
		String key = "resultStatus={";
		// If the key is missing, resultStatus stays null.
		int start = rawResult.indexOf(key);
		if (start >= 0) {
			start += key.length();
			// The closing brace must follow the key: "resultStatus={9000};..." gives "9000".
			resultStatus = rawResult.substring(start, rawResult.indexOf("}", start));
		}
	}

	public String resultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		return rawResult;
	}
}
