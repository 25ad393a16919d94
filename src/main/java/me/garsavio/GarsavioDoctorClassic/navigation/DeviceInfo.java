/*
 * Collects device identifiers once per process into one shared instance built by getInstance. For
 * most IDs the constructor follows the same steps. It first reads a private preferences file. Only
 * when the stored value is absent or empty does it ask the telephony, secure-settings or Wi-Fi
 * service. It writes back only non-empty results, so the values stay fixed across restarts. Screen
 * size and density keep their defaults until callers set them.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * A helper class to retrieve the ID of the Android device.
 */
public final class DeviceInfo {

    /**
     * Created by the first getInstance call; the Context passed then is the only one the
     * constructor ever reads.
     */
    private static DeviceInfo instance;

    private final String prefsName = "deviceid";
    
    private String deviceId = null;
    
    private String secureId = null;
    
    private String macAddress = null;

    private String sdCardCid = null;
    
    private String phoneNumber = null;
    
    private String installTime = null;
    
    private int screenWidth = 0;
    
    private int screenHeight = 0;
    
    private float density = 1.0f;

    private DeviceInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        
        if (prefs.contains("deviceId"))
            deviceId = prefs.getString("deviceId", "");
        // A stored non-empty value wins. Only an absent or empty one triggers a fresh query, and
        // an empty result is kept as "" without being persisted, so the next construction asks
        // again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            } else {
                // commit writes synchronously, so the value is on disk before the constructor
                // moves on.
                prefs.edit().putString("deviceId", deviceId).commit();
            }
        }
        Log.v("Acme", "DeviceId: " + deviceId);

        // The phone number is never cached in preferences, and null becomes "" so getPhoneNumber
        // never returns null.
        phoneNumber = tm.getLine1Number();
        if (phoneNumber == null) phoneNumber = "";
        
        if (prefs.contains("secureId"))
            secureId = prefs.getString("secureId", "");
        if (TextUtils.isEmpty(secureId)) {
            secureId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(secureId)) {
                secureId = "";
            } else {
                prefs.edit().putString("secureId", secureId).commit();
            }
        }

        if (prefs.contains("installTime"))
            installTime = prefs.getString("installTime", "");
        if (TextUtils.isEmpty(installTime)) {
            // The current time in milliseconds is turned into a string of decimal digits. Once
            // stored it is reused, so it marks the first construction rather than the current one.
            installTime = String.format("%d", System.currentTimeMillis());
            if (TextUtils.isEmpty(installTime)) {
                installTime = "";
            } else {
                prefs.edit().putString("installTime", installTime).commit();
            }
        }
        
        if (prefs.contains("macAddress"))
            macAddress = prefs.getString("macAddress", "");
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mgr.getConnectionInfo();
            macAddress = info.getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            } else {
                prefs.edit().putString("macAddress", macAddress).commit();
            }
        }

        // read the CID of the sdcard, if present
        File cidFile = new File("/sys/block/mmcblk0/device/cid");
        // Without this file sdCardCid stays null; a failed read leaves it as "".
        if (cidFile.exists()) try {
            char[] buf = new char[100];
            BufferedReader br = new BufferedReader(new FileReader(cidFile));
            br.read(buf);
            sdCardCid = new String(buf);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            sdCardCid = "";
        }
    }

    /**
     * Later calls ignore their context argument and return the same object.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }

    /**
     * Get the device ID, or the MAC address if no device ID is available.
     */
    public final String getDeviceId() {
        // The constructor stores a missing device ID as "", which is when this fallback applies;
        // the MAC address may itself be "".
        return TextUtils.isEmpty(deviceId) ? macAddress : deviceId;
    }
    
    public final void setDensity(float d) {
        density = d;
    }
    
    public final void setScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }
    
    public final String getSecureId() {
        return secureId;
    }
    
    public final String getInstallTime() {
        return installTime;
    }
    
    public final String getMacAddress() {
        return macAddress;
    }
    
    public final String getPhoneNumber() {
        return phoneNumber;
    }
    
    /**
     * Gives "0x0" until setScreenSize runs; after setScreenSize(720, 1280) it gives "720x1280".
     */
    public final String getScreenSize() {
        return String.format(Locale.getDefault(), "%dx%d", screenWidth, screenHeight);
    }
}
