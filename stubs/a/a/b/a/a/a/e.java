/*
 * Stand-in for Apache httpmime's StringBody under its obfuscated name "e" (package a.a.b.a.a.a):
 * a text part of a multipart body (a.a.b.a.a.h).
 */
package a.a.b.a.a.a;

public class e {
    public final String text;

    public e(String text) {
        this.text = text;
    }
}
