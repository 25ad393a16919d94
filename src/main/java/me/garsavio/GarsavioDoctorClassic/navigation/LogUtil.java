/*
 * Keeps a tag taken from the class's simple name; init does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

public class LogUtil {

    private static final String tag = LogUtil.class.getSimpleName();

    public static void init() {
    }
}
