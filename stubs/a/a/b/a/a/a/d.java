/*
 * Stand-in for Apache httpmime's FileBody under its obfuscated name "d" (package a.a.b.a.a.a): a
 * file part of a multipart body (a.a.b.a.a.h).
 */
package a.a.b.a.a.a;

import java.io.File;

public class d {
    public final File file;
    public final String mimeType;

    public d(File file, String mimeType, char unused) {
        this.file = file;
        this.mimeType = mimeType;
    }
}
