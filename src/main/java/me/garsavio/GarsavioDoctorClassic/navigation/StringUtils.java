/*
 * A string counts as blank when it is null or empty after trim() removes spaces.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

public final class StringUtils {
	public static boolean isBlank(String str) {
		return (str == null || str.trim().length() == 0);
	}
}
