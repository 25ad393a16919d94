package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ChannelInfoListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

final class NewsWebViewClient extends WebViewClient {
    final MediaCenterNewsActivity activity;

    NewsWebViewClient(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        boolean canGoBack = this.activity.webView.canGoBack();
        // The favor bar shows at the article root and the back/forward bar shows once the user
        // navigates away.
        this.activity.favorBarLayout.setVisibility(canGoBack ? View.GONE : View.VISIBLE);
        this.activity.webviewBottomLayout.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
        this.activity.webviewBack.setEnabled(canGoBack);
        this.activity.webviewForward.setEnabled(this.activity.webView.canGoForward());
        // Images are fetched again once the page is done.
        this.activity.webView.getSettings().setBlockNetworkImage(false);
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checks run in order and the first match wins; the prefix tests come before the substring
        // tests below.
        if (url.startsWith("app://DOMContentLoaded")) {
            try {
                this.activity.dismissDialog(901);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (url.startsWith("http://survey.example")) {
            ActivityLauncher.startSymptomList(this.activity, 3, 74643);
        } else if (url.startsWith("http://dailySurvey")) {
            Survey surveyInfo = SurveyStore.getInstance(this.activity).getSurvey();
            if (surveyInfo != null) {
                // A missing device id is sent as the literal word empty.
                String deviceId = DeviceInfo.getInstance(this.activity).getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "empty";
                }
                ShareUtils.openUrl(this.activity, surveyInfo.url + String.format("?device_id=%s&platform=android" + ApiUrlHelper.getVersionParam(), deviceId));
                // Clearing the stored survey means the link opens it once; later taps find null
                // and do nothing.
                SurveyStore.getInstance(this.activity).clearSurvey();
            }
        } else if (url.startsWith("news://more/")) {
            String[] parts = url.substring(12).split("/");
            // Any other part count is ignored, but the URL is still consumed.
            if (parts.length == 2) {
                String channelName = URLDecoder.decode(parts[1]);
                Context context = this.activity;
                int channelId = Integer.parseInt(parts[0]);
                Intent intent = new Intent(context, ChannelInfoListActivity.class);
                intent.putExtra("channelId", channelId);
                intent.putExtra("channelName", channelName);
                intent.putExtra("isSubscribed", true);
                intent.putExtra("is_from_web", true);
                context.startActivity(intent);
            }
        } else {
            // Substring tests match anywhere in the URL, so any URL holding /home goes to tab 0
            // before any later check.
            if (url.indexOf("/home") != -1) {
                this.activity.finish();
                // The article activity finishes, then the tab host opens at the given
                // tab_position.
                Intent intent = new Intent(this.activity, TabHostActivity.class);
                intent.putExtra("tab_position", 0);
                this.activity.startActivity(intent);
            } else if (url.indexOf("/health_news") != -1) {
                this.activity.finish();
                Intent intent = new Intent(this.activity, TabHostActivity.class);
                intent.putExtra("tab_position", 2);
                this.activity.startActivity(intent);
            } else if (url.indexOf("objc://symptom_checker") != -1) {
                this.activity.finish();
                Intent intent = new Intent(this.activity, TabHostActivity.class);
                intent.putExtra("tab_position", 1);
                this.activity.startActivity(intent);
            } else {
                Matcher matcher = Pattern.compile("/clinics/(\\d+)/ask").matcher(url);
                if (matcher.find()) {
                    // Without a session, it starts login for result with request code 1 and keeps
                    // the article open.
                    if (!SessionManager.getInstance(this.activity).isLoggedIn()) {
                        ActivityLauncher.startGarsavioLoginForResult(this.activity, 1, false);
                    } else {
                        this.activity.finish();
                        // A digit run too large for an int makes parseInt throw
                        // NumberFormatException.
                        int clinicId = Integer.parseInt(matcher.group(1));
                        ActivityLauncher.startAskDoctorPaidProblemBySource(this.activity, clinicId, "");
                    }
                } else {
                    // [^/]+ takes one path segment as a string id, so /doctor/abc/will_ask gives
                    // abc.
                    matcher = Pattern.compile("/doctor/([^/]+)/will_ask").matcher(url);
                    if (matcher.find()) {
                        this.activity.finish();
                        ActivityLauncher.startClinicHome(this.activity, matcher.group(1), "", 0, "");
                    } else {
                        matcher = Pattern.compile("/clinics/(\\d+)/problems").matcher(url);
                        if (matcher.find()) {
                            int clinicId = Integer.parseInt(matcher.group(1));
                            // Looks up the clinic by clinicNo among loadClinics(). Clinic 2 opens
                            // doctor recommendations and any other clinic opens the problem list.
                            // With no match, control falls through to the comment checks.
                            for (ClinicInfo clinic : this.activity.loadClinics()) {
                                if (clinic.clinicNo == clinicId) {
                                    this.activity.finish();
                                    if (clinicId == 2) {
                                        ActivityLauncher.startClinicDocRecommends(this.activity, clinic);
                                    } else {
                                        ActivityLauncher.startClinicProblems(this.activity, clinic);
                                    }
                                    return true;
                                }
                            }
                        }
                        // Built from the API base URL and this article's newsId; for newsId 42 it
                        // ends in /api/news/42/all_comments.
                        String str = String.format(ApiConfig.getApiBaseUrl() + "/api/news/%s/all_comments", new Object[]{Integer.valueOf(this.activity.newsId)});
                        // This is checked before the all_comments URL. The regex needs /comments/
                        // right after the id, so all_comments URLs never match it.
                        matcher = Pattern.compile("/api/news/(\\d+)/comments/(.*?)/").matcher(url);
                        if (matcher.find()) {
                            String group = matcher.group(2);
                            this.activity.showCommentInput(group);
                        } else if (url.indexOf(str) != -1) {
                            this.activity.showAllComments();
                        } else {
                            // Returning false hands the URL back to the web view to load.
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return true;
    }
}
