/*
 * Static open and close entry points, both with empty bodies, next to a static writer field.
 */
package me.garsavio.GarsavioDoctorClassic;

import java.io.FileWriter;

public final class FileLogger {
	@SuppressWarnings("unused")
	private static FileWriter	writer	= null;

	static public void open() {
	}

	static public void close() {
	}
}
