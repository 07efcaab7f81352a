/*
 * Splits a payment result string on semicolons and keeps the resultStatus and memo values; null or
 * empty input leaves both null.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

/**
 * The result string of a payment: resultStatus={..};memo={..};result={..}. Only the status and
 * memo are read.
 */
public class PayResult {
	private String resultStatus;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between key={ and the last closing brace; for example,
		// resultStatus={9000} yields 9000.
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}
}
