/*
 * Stand-in for the Alipay client SDK's StringUtil, of which the app uses only b(String): true
 * when the string is null or empty.
 */
package com.alipay.client.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean b(String s) {
        return s == null || s.length() == 0;
    }
}
