/*
 * Stand-in for Apache httpmime's MultipartEntity under its obfuscated name "h" (package
 * a.a.b.a.a): a multipart/form-data request body; a(name, part) adds a part (a file, a.a.b.a.a.a.d,
 * or a text, a.a.b.a.a.a.e). FileUploader posts pictures and audio with it.
 */
package a.a.b.a.a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.AbstractHttpEntity;

public class h extends AbstractHttpEntity {
    private final String boundary = "----garsavio" + Long.toHexString(System.nanoTime());
    private final List<String> names = new ArrayList<String>();
    private final List<Object> parts = new ArrayList<Object>();

    public h(e mode, byte unused) {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void a(String name, Object part) {
        names.add(name);
        parts.add(part);
    }

    public boolean isRepeatable() {
        return true;
    }

    public long getContentLength() {
        return body().length;
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(body());
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(body());
    }

    public boolean isStreaming() {
        return false;
    }

    private byte[] body() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < parts.size(); i++) {
                Object part = parts.get(i);
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
                if (part instanceof a.a.b.a.a.a.d) {
                    a.a.b.a.a.a.d file = (a.a.b.a.a.a.d) part;
                    head.append("; filename=\"").append(file.file.getName()).append("\"\r\nContent-Type: ").append(file.mimeType);
                }
                out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (part instanceof a.a.b.a.a.a.d) {
                    out.write(java.nio.file.Files.readAllBytes(((a.a.b.a.a.a.d) part).file.toPath()));
                } else {
                    out.write(((a.a.b.a.a.a.e) part).text.getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return out.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
