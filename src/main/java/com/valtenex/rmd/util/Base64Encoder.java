/*
 * Encodes bytes as standard Base64 with the +/ alphabet and = padding, all on one line. encode
 * covers a whole array. encodeTo appends the slice from si of length len to the given or a new
 * buffer and returns that buffer.
 */
package com.valtenex.rmd.util;

public class Base64Encoder {

  static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
      .toCharArray();

  public static String encode(byte[] raw) {
    return encodeTo(raw, 0, raw.length, null).toString();
  }

  public static StringBuffer encodeTo(byte[] data, int si, int len, StringBuffer sb) {
    if (sb == null) {
      // Starting capacity is 1.5 times the whole array length, enough that the buffer rarely has
      // to grow.
      sb = new StringBuffer((data.length * 3 / 2));
    }

    // end is the last index where three bytes still remain, e.g. si 0 and len 5 give end 2, so one
    // full group is encoded and i stops at 3.
    int end = si + len - 3;
    int i = si;
    // group counter; no line breaks are written
    int n = 0;

    while (i <= end) {
      int c = ((data[i] & 0xFF) << 16) |
          ((data[i + 1] & 0xFF) << 8) |
          (data[i + 2] & 0xFF);

      sb.append(ALPHABET[(c >> 18) & 63]);
      sb.append(ALPHABET[(c >> 12) & 63]);
      sb.append(ALPHABET[(c >> 6) & 63]);
      sb.append(ALPHABET[c & 63]);

      i += 3;

      if (n++ >= 14) {
        n = 0;
      }
    }

    // With 5 bytes, i ends at 3, which equals si+len-2. The two remaining bytes give three
    // characters and one '=', just as "Ma" gives "TWE=".
    if (i == si + len - 2) {
    	int c = ((data[i] & 0xFF) << 16) |
    			((data[i + 1] & 0xFF) << 8);
    	sb.append(ALPHABET[(c >> 18) & 63]);
    	sb.append(ALPHABET[(c >> 12) & 63]);
    	sb.append(ALPHABET[(c >> 6) & 63]);
    	sb.append("=");

    } else if (i == si + len - 1) {
    	// One remaining byte gives two characters and "==", e.g. "M" becomes "TQ==".
    	int c = (data[i] & 0xFF) << 16;
    	sb.append(ALPHABET[(c >> 18) & 63]);
    	sb.append(ALPHABET[(c >> 12) & 63]);
    	sb.append("==");
    }
    return sb;
  }

}
