/*
 * Hides the page element with id survey by running a javascript: URL in the article WebView; it
 * needs a loaded page that contains that element.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

final class ContentHideSurveyRunnable
  implements Runnable
{
  final HealthAlertContentActivity activity;

  ContentHideSurveyRunnable(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void run()
  {
    activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='none';");
  }
}
