/*
 * Uploads an image or audio file as a multipart POST to the API's upload endpoint and returns the
 * server's name for the stored file. Each call sets a 90-second timeout on the client, attaches
 * the session cookie and picks the form parts by message type. It then reads the whole response
 * body as JSON and returns its "file" field. A non-200 status throws UploadStatusException, and
 * other failures before the body is read pass through rethrow unchanged.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.garsavio.GarsavioDoctorClassic.navigation.ImageDecoder;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public final class FileUploader {
    /**
     * Built with the flag false, so it uses default certificate handling and does not follow
     * redirects; every upload from this instance reuses it.
     */
    private HttpClient client = HttpHelper.createHttpClient(false);
   
    public final String upload(Uri imageUri, int messageType) throws IOException, UploadStatusException {
        try {
            String baseUrl = ApiConfig.getApiBaseUrl();     
            // This changes the client's shared params, so the 90-second timeout also holds for
            // later requests on this client.
            HttpHelper.setTimeout(client, 90000);

            HttpPost request = new HttpPost(baseUrl + "/files/upload/");
            SessionManager sessionManager = SessionManager.getInstance((Context) null);
            request.setHeader("Cookie", sessionManager.getCookie());

            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            // Type 67 resolves the URI to a file path and sends it as JPEG; type 119 treats the
            // URI string itself as the audio file path; any other type posts an entity with no
            // parts.
            if (messageType == 67) {
                String realImagePath = ImageDecoder.getFilePath(imageUri.toString());
                if (realImagePath == null) {
                    // An image path that cannot be resolved stops the upload before any network
                    // call, with an IOException that has no message.
                    throw new IOException();
                }

                entity.addPart("file", new FileBody(new File(realImagePath), "image/jpeg"));
                entity.addPart("type", new StringBody("image"));
            } else if (messageType == 119) {
                File audio = new File(imageUri.toString());
                entity.addPart("file", new FileBody(audio, "audio/3gp"));
                entity.addPart("type", new StringBody("audio"));
            }

            request.setEntity(entity);
            
            HttpResponse response = HttpHelper.executeRequest(client, request);

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                // The body is drained before throwing so the connection is released.
                response.getEntity().consumeContent();
                throw new UploadStatusException(statusCode);
            }

            InputStream inputStream;
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader;
            JSONObject json;
            String s;

            try {
                inputStream = response.getEntity().getContent();
                bufferedReader = new BufferedReader(new InputStreamReader(
                        inputStream));

                // Lines are joined without separators, which leaves the JSON text valid.
                for (s = bufferedReader.readLine(); s != null; s = bufferedReader
                        .readLine()) {
                    stringBuilder.append(s);
                }

                json = new JSONObject(stringBuilder.toString());
                // getString throws if "file" is absent; the catch below turns that into a null
                // result.
                return json.getString("file");
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable t) {
            // Rethrows the original Throwable unchanged, whether it is checked or not.
            throw rethrow(t);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast passes the compiler
        // while the original object is thrown; the return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
