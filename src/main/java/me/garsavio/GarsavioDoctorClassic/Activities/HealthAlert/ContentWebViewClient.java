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

    ContentWebViewClient(HealthAlertContentActivity paramHealthAlertContentActivity)
    {
        activity = paramHealthAlertContentActivity;
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        try
        {
            activity.dismissDialog(HealthAlertContentActivity.DissmissDialog);
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            // the loading dialog is not showing
        }
        if (SurveyStore.getInstance(activity).getSurvey() != null) {
            activity.handler2.post(new ContentSurveyUpdateRunnable(this));
        } else if (!SurveyStore.getInstance(activity).isNewsUpToDate()) {
            activity.handler2.post(new ContentSurveyShowRunnable(this));
        }
    }

    @Override
    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        try
        {
            activity.dismissDialog(HealthAlertContentActivity.DissmissDialog);
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            // the loading dialog is not showing
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        boolean bool;
        if (paramString.startsWith("http://chunyusurvey"))
        {
            ActivityLauncher.startSymptomList(activity, 3, 74643);
            bool = true;
        }
        else if (paramString.startsWith("http://dailySurvey"))
        {
            Survey localSurvey = SurveyStore.getInstance(activity).getSurvey();
            if (localSurvey != null)
            {
                String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
                if (TextUtils.isEmpty(deviceId))
                    deviceId = "empty";
                String query = String.format("?device_id=%s&platform=android" + ApiUrlHelper.getVersionParam(), deviceId);
                ShareUtils.openUrl(activity, localSurvey.url + query);
                SurveyStore.getInstance(activity).clearSurvey();
            }
            bool = true;
        }
        else
        {
            bool = false;
        }
        return bool;
    }
}
