/*
 * Builds the share list each time it is shown and sends the choice on its way. SMS goes straight
 * to the composer, chat and moments go through the chat SDK, and a microblog post may need two
 * activity results in turn. postText and postImage carry that post across those results, and the
 * callback hears only about shares that went out.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weibo.net.Oauth2AccessToken;
import com.weibo.net.Status;
import com.weibo.net.Weibo;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.ThirdPartyLoginActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

import java.io.ByteArrayOutputStream;

/**
 * The share dialog of the news and channel screens: by SMS, as a microblog post (through the text
 * input screen, after a sign-in when there is no valid token; with the picture of the image URL
 * when there is one) and, when the chat app is there, to a chat or the moments. The screen passes
 * its onActivityResult on to this helper.
 */
public class ShareHelper {
    private final Activity activity;
    private ShareCallback callback;
    /**
     * Set by sharePost and read back in onActivityResult, because the sign-in and text input
     * screens return later; a new sharePost overwrites them.
     */
    private String postText;
    private String postImage;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /** Sends the text by SMS to the number (may be empty). */
    public static void shareText(Context context, String number, String text) {
        ShareUtils.sendSms(context, number, text);
    }

    /** The channel screens' share: the web page message links the page URL (downloadUrl is not used). */
    public void share(String smsText, String postText, String title, String image, String description,
            String pageUrl, String downloadUrl) {
        // The arguments are reordered for showShareDialog, and image is passed both as the post
        // picture and as thumbUrl.
        showShareDialog(smsText, postText, image, title, description, image, pageUrl);
    }

    public void showShareDialog(final String smsText, final String postText, final String image, final String title,
            final String description, String thumbUrl, final String url) {
        // The client is created and registered each time the dialog opens, and the chat items are
        // offered only when the chat app is installed and supports the API.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, GarsavioDoctor.wxAppId);
        wxApi.registerApp(GarsavioDoctor.wxAppId);
        boolean wx = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        new AlertDialog.Builder(activity).setTitle(R.string.share_to_friends)
                .setItems(activity.getResources().getStringArray(wx ? R.array.news_share_items_wxadded
                        : R.array.news_share_items), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // An empty number lets the user choose the recipient; shared() runs as
                            // soon as the composer opens, not when the message is sent.
                            shareText(activity, "", smsText);
                            shared();
                        } else if (which == 1) {
                            sharePost(postText, image);
                        } else {
                            WXWebpageObject page = new WXWebpageObject();
                            page.webpageUrl = url;
                            WXMediaMessage msg = new WXMediaMessage(page);
                            msg.title = title;
                            msg.description = description;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Item 3 goes to scene 1, the moments, and item 2 to scene 0, a chat.
                            req.scene = which == 3 ? 1 : 0;
                            // The callback runs only when sendReq reports that the request was
                            // handed over.
                            if (wxApi.sendReq(req)) {
                                shared();
                            }
                        }
                    }
                }).setCancelable(true).create().show();
    }

    private void sharePost(String text, String image) {
        postText = text;
        postImage = image;
        Weibo weibo = Weibo.a();
        weibo.a(Oauth2AccessToken.a(activity));
        // When weibo.d() is true the text input opens at once and its result comes back as 876.
        // Otherwise the sign-in screen opens with type 1 and authOnly, and its result comes back
        // as 829.
        if (weibo.d()) {
            ActivityLauncher.startTextInputForResult(activity, text);
        } else {
            Intent login = new Intent(activity, ThirdPartyLoginActivity.class);
            login.putExtra("type", 1);
            login.putExtra("authOnly", true);
            activity.startActivityForResult(login, 829);
        }
    }

    private void shared() {
        if (callback != null) {
            callback.onShared();
        }
    }

    /** Goes on with a microblog share: 829 is the sign-in, 876 the edited text. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sign-in or text input ends the share with no callback and no message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 829) {
            // After sign-in the saved postText opens for editing, so a post that needed sign-in
            // passes through both results.
            ActivityLauncher.startTextInputForResult(activity, postText);
        } else if (requestCode == 876 && data != null) {
            final String text = data.getStringExtra("text");
            // Copied into a final local for the worker thread, so a later sharePost cannot change
            // the picture of this post.
            final String image = postImage;
            final ImageLoader loader = ImageLoader.getInstance(activity);
            // Loading the picture and posting run on a new thread, off the UI thread; the callback
            // and the failure toast go back through runOnUiThread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // With no image URL, or when no bitmap comes back, the post is sent as
                        // text only.
                        Bitmap bitmap = image == null ? null : loader.getBitmap(image);
                        if (bitmap != null) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            Status.a(activity, text, bytes.toByteArray(), Oauth2AccessToken.a(activity));
                        } else {
                            Status.a(activity, text, Oauth2AccessToken.a(activity));
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                shared();
                            }
                        });
                    } catch (Exception ex) {
                        // Any failure, in loading or in posting, shows send_weibo_failed and skips
                        // the callback.
                        ex.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, R.string.send_weibo_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
