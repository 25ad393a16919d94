/*
 * Stand-in for Apache httpmime's HttpMultipartMode under its obfuscated name "e" (package
 * a.a.b.a.a), as the app's FileUploader uses it.
 */
package a.a.b.a.a;

public enum e {
    STRICT, BROWSER_COMPATIBLE
}
