/*
 * Validates identity card numbers; a null argument makes Pattern.matches throw.
 */
package com.valtenex.rmd.util;

import java.util.regex.Pattern;

/**
 * Checks resident identity card numbers: 15 digits, or 17 digits and a check character.
 */
public class IdCardUtils {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static boolean isValid(String idCard) {
		// Fifteen digits pass with no check character.
		if (Pattern.matches("^[0-9]{15}$", idCard))
			return true;
		if (!Pattern.matches("^[0-9]{17}[0-9Xx]$", idCard))
			return false;

		// The weighted sum mod 11 indexes CHECK_CODES: a 1 followed by sixteen zeros sums to 7, so
		// '5' must follow, and a lowercase x passes through toUpperCase.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
	}
}
