package me.garsavio.GarsavioDoctorClassic.PushNotification;

public interface PushCallback {
    void onResult(int i, String s);
}
