/*
 * Opens the subscription survey page in the common web view with a fixed title, identifying the
 * device and, when a user is logged in, the user name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

final class HealthAlertSurveyClickListener
  implements View.OnClickListener
{
  final HealthAlertActivity activity;

  HealthAlertSurveyClickListener(HealthAlertActivity paramHealthAlertActivity)
  {
    activity = paramHealthAlertActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    SessionManager localSessionManager = SessionManager.getInstance(activity);
    // Example: base B, device abc, logged in as u1 gives
    // B/health/more_health_survey/?platform=android&device_id=abc&user=u1 plus the version
    // parameter; when logged out the &user part is dropped.
    ActivityLauncher.startCommonWebView(activity, "我想订阅", String.format("%s/health/more_health_survey/?platform=android&device_id=%s%s" + ApiUrlHelper.getVersionParam(), new Object[] { ApiConfig.getApiBaseUrl(), DeviceInfo.getInstance(activity).getDeviceId(), localSessionManager.isLoggedIn() ? String.format("&user=%s", new Object[] { localSessionManager.getUserName() }) : "" }));
  }
}
