/*
 * Fetches images and audio files over HTTP. execute is the shared step: it runs a request on this
 * instance's client and, after draining the body, turns any non-200 status into
 * DownloadStatusException. downloadBitmap builds the full image URL, reads the body into memory in
 * 4 KB chunks, undoes the byte shift on encrypted images and decodes the bytes; it returns null on
 * any failure. downloadFile streams an API path into a local file and deletes a partly written
 * file if reading fails.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.ByteArrayBuffer;

import me.garsavio.GarsavioDoctorClassic.e.ImageRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.FileStorage;

public final class MediaDownloadClient {
    /**
     * Redirects are off on this client, so a 3xx response ends as DownloadStatusException.
     */
    private HttpClient client = HttpHelper.createHttpClient(false);

    private HttpResponse execute(HttpUriRequest request) throws IOException, DownloadStatusException {
        HttpResponse response = HttpHelper.executeRequest(client, request);
        int statusCode = response.getStatusLine().getStatusCode();

        if (statusCode != 200) {
            // The body is drained so the connection is released before the exception.
            response.getEntity().consumeContent();
            throw new DownloadStatusException(statusCode);
        }
        return response;
    }

    public final Bitmap downloadBitmap(ImageRequest webImage) {
        HttpResponse response = null;
        InputStream in;

        StringBuilder url = new StringBuilder();
        String webImageUrl = webImage.getUrl();

        if (webImageUrl.startsWith("http://")) {
            url.append(webImageUrl);
        } else {
            url.append(ApiConfig.getImageBaseUrl());
            if (webImageUrl.startsWith("/media/images/")) {
                url.append("/media/crypt_images/");
                // Example: "/media/images/a/b.jpg" loses its 14-character prefix and becomes base
                // + "/media/crypt_images/a/b.jpg".
                url.append(webImageUrl.substring(14));
            } else {
                url.append(webImageUrl);
            }
        }

        Log.d("MediaDownloadClient", url.toString());

        // Raises the shared client's timeout to 90 seconds, for this and every later request.
        HttpHelper.setTimeout(client, 90000);
        HttpGet get = new HttpGet(url.toString());

        try {
            response = execute(get);

            byte[] buffer = new byte[4096];
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(4096);
            in = response.getEntity().getContent();

            while (true) {
                int readed = in.read(buffer);
                // read() returns -1 at the end of the stream; a 0 is also taken as the end.
                if (readed <= 0) {
                    break;
                }

                // Encrypted images arrive with every byte shifted down by one.
                if (webImage.isCacheable()) {
                    for (int i = 0; i < readed; i++) {
                        buffer[i] = (byte) ((buffer[i] + 1) & 0xFF);
                    }
                }
                byteArrayBuffer.append(buffer, 0, readed);
                try {
                    // A 10 ms pause after each chunk slows the read; an interrupt here is ignored.
                    Thread.sleep(10L);
                } catch (Exception e) {
                }

            }

            // decodeByteArray returns null for bytes that are not a valid image, so null can also
            // mean data that could not be decoded.
            return BitmapFactory.decodeByteArray(byteArrayBuffer.toByteArray(),
                    0, byteArrayBuffer.length());
        } catch (Throwable exception) {
            exception.printStackTrace();
            return null;
        }
        finally {
            // The body is drained on success and on failure alike; an error while draining is
            // thrown and replaces any bitmap that was about to be returned.
            if (response != null) {
                try {
                    response.getEntity().consumeContent();
                } catch (IOException e) {
                    throw rethrow(e);
                }
            }
        }
    }

    /**
     * saveToPath is appended to the API base URL and cacheFilename is the local destination; the
     * audio directory is created first whether or not the destination lies inside it.
     */
    public final void downloadFile(String saveToPath, String cacheFilename) {
        try {
            File file = null;
            FileOutputStream out = null;
            InputStream in;

            String baseUrl = ApiConfig.getApiBaseUrl();
            String audioDir = FileStorage.getAudioDir();

            File storageDir = new File(audioDir);
            storageDir.mkdirs();

            HttpHelper.setTimeout(client, 90000);
            HttpGet get = new HttpGet(baseUrl + saveToPath);

            // A non-200 status throws here, before any file is created.
            HttpResponse response = execute(get);
            try {
                file = new File(cacheFilename);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                in = response.getEntity().getContent();
                while (true) {
                    int readed = in.read(buffer);
                    if (readed <= 0) {
                        break;
                    }
                    out.write(buffer, 0, readed);
                    try {
                        Thread.sleep(10L);
                    } catch (Exception e) {
                        continue;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (out != null) {
                    out.close();
                    out = null;
                }
                if (file != null) {
                    file.delete();
                }
            } finally {
                // out was set to null on the error path, so the stream is closed only once.
                if (out != null) {
                    out.close();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
