/*
 * Posted by ContentWebViewClient after a page loads, this clears the inline display style of the
 * survey element so it shows with its existing content.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

final class ContentSurveyShowRunnable
  implements Runnable
{
  final ContentWebViewClient client;

  ContentSurveyShowRunnable(ContentWebViewClient paramContentWebViewClient)
  {
    client = paramContentWebViewClient;
  }

  @Override
  public final void run()
  {
    client.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
  }
}
