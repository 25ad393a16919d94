/*
 * Drives the article WebView: when loading ends or fails it dismisses the loading dialog, after a
 * page loads it posts a runnable on handler2 to reveal the survey area, and it intercepts two
 * marker URLs so the WebView never loads them itself. A stored survey is shown as a link, and
 * tapping that link opens the survey and clears it from SurveyStore.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

final class ContentWebViewClient extends WebViewClient
{
    final HealthAlertContentActivity activity;

    ContentWebViewClient(HealthAlertContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        try
        {
            activity.dismissDialog(HealthAlertContentActivity.DIALOG_LOADING);
        }
        catch (IllegalArgumentException e)
        {
            // the loading dialog is not showing
        }
        // A stored survey takes priority; otherwise the survey area is revealed only when
        // isNewsUpToDate is false, and with neither it stays as the page left it.
        if (SurveyStore.getInstance(activity).getSurvey() != null) {
            activity.handler2.post(new ContentSurveyUpdateRunnable(this));
        } else if (!SurveyStore.getInstance(activity).isNewsUpToDate()) {
            activity.handler2.post(new ContentSurveyShowRunnable(this));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        try
        {
            activity.dismissDialog(HealthAlertContentActivity.DIALOG_LOADING);
        }
        catch (IllegalArgumentException e)
        {
            // the loading dialog is not showing
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean handled;
        // Returning true keeps the WebView from loading the marker URLs; every other URL returns
        // false and loads normally.
        if (url.startsWith("http://chunyusurvey"))
        {
            ActivityLauncher.startSymptomList(activity, 3, 74643);
            handled = true;
        }
        else if (url.startsWith("http://dailySurvey"))
        {
            // With no stored survey the tap is still consumed but does nothing.
            Survey survey = SurveyStore.getInstance(activity).getSurvey();
            if (survey != null)
            {
                String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
                if (TextUtils.isEmpty(deviceId))
                    deviceId = "empty";
                // Example: with device id abc the query is ?device_id=abc&platform=android
                // followed by the version parameter; an empty id is sent as the literal empty.
                String query = String.format("?device_id=%s&platform=android" + ApiUrlHelper.getVersionParam(), deviceId);
                ShareUtils.openUrl(activity, survey.url + query);
                // Clearing after opening means the next onPageFinished no longer takes the
                // survey-link branch.
                SurveyStore.getInstance(activity).clearSurvey();
            }
            handled = true;
        }
        else
        {
            handled = false;
        }
        return handled;
    }
}
