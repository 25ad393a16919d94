package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;

final class ContentSurveyUpdateRunnable
  implements Runnable
{
  final ContentWebViewClient client;

  ContentSurveyUpdateRunnable(ContentWebViewClient paramContentWebViewClient)
  {
    client = paramContentWebViewClient;
  }

  @Override
  public final void run()
  {
    Survey localSurvey = SurveyStore.getInstance(client.activity).getSurvey();
    client.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
    // The title is placed inside a double-quoted script string, so it must contain no double quote
    // or newline for the script to run.
    client.activity.webView.loadUrl("javascript:document.getElementById('survey').innerHTML=\"<a style='color:#27b6f1;font-size:15px;margin:10px 5px;' href='http://dailySurvey'>" + localSurvey.title + "</a>\"");
  }
}
