/*
 * Formats fixed numbers as a four-part build string and a three-part version string.
 */
package me.garsavio.GarsavioDoctorClassic;

public final class BuildInfo {

	static public String getBuildString() {
		return String.format("Build %d.%d.%d.%d", 3, 5, 1, 130701);
	}

	static public String getVersionString() {
		return String.format("%d.%d.%d", 3, 5, 1);
	}
	
}
