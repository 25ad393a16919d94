/*
 * Builds paths under the external storage root for audio, image and data subfolders and creates
 * the folders on demand. The directory getters end in "/", so the file helpers append a name
 * directly: getImageFile("a.jpg") yields the image folder plus "a.jpg".
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class FileStorage {

    private static final String defaultPath = null;

    public static String getAudioDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/AcmeClinic/audio/";
    }

    public static File getDataFile(String fileName) {
        String path = getDataDir();
        // The result of mkdirs is not checked. The returned File only names a path; the file
        // itself is not created.
        new File(path).mkdirs();
        return new File(path + fileName);
    }

    public static File getImageFile(String fileName) {
        String path = getImageDir();
        new File(path).mkdirs();
        return new File(path + fileName);
    }
    
    public static String getImageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/AcmeClinic/image/";
    }

    public static String getDataDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/AcmeClinic/data/";
    }

    public static File createAudioTempFile() throws IOException {
        File dir = new File(getAudioDir());
        dir.mkdirs();
        // Creates an empty file whose name starts with "audio_", has generated characters and ends
        // in ".3gp". It throws IOException if the file cannot be created in the directory.
        return File.createTempFile("audio_", ".3gp", dir);
    }

    public static File createImageTempFile() throws IOException {
        File dir = new File(getImageDir());
        dir.mkdirs();
        return File.createTempFile("image_", ".jpg", dir);
    }
}
