/*
 * Wraps three implicit intents, viewing a url, composing an SMS and picking an image, each started
 * from the given context.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a link, a text message or an image pick over to the system's apps.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** Opens the url in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the application context or a service can call this too.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens the SMS composer with the number (may be empty) and the text filled in. */
    public static void sendSms(Context context, String number, String text) {
        // An empty number gives "smsto:", so the composer opens with no recipient, and sms_body
        // fills in the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Lets the user pick an image; it comes back to onActivityResult under requestCode. */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chosen image comes back as the data uri of the result intent.
        activity.startActivityForResult(intent, requestCode);
    }
}
