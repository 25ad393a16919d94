/*
 * Opens an in-app web view that runs a mobile Baidu search for the current disease name, reaching
 * the activity through the history listener that installs this click handler.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BaiduSearchClickListener implements View.OnClickListener
{
  final HistoryLoadListener parent;

  BaiduSearchClickListener(HistoryLoadListener paramHistoryLoadListener)
  {
	  this.parent = paramHistoryLoadListener;
  }

  @Override
  public final void onClick(View view)
  {
	  // The disease name serves as the page title and, URL-encoded, as the search word.
	  ActivityLauncher.startCommonWebView(parent.activity, parent.activity.diseaseName ,"http://m.baidu.com/s?word="
	 	        + URLEncoder.encode(parent.activity.diseaseName));
  }
}
