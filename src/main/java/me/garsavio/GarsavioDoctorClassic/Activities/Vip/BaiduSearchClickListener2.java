/*
 * Click handler for the Baidu search button: opens an in-app web view titled with the disease
 * name, showing Baidu's mobile search results for that name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BaiduSearchClickListener2
  implements View.OnClickListener
{
  final DiseaseDetailLoadCallback outer;

  BaiduSearchClickListener2(DiseaseDetailLoadCallback paramDiseaseDetailLoadCallback)
  {
    outer = paramDiseaseDetailLoadCallback;
  }

  @Override
  public final void onClick(View paramView)
  {
	  // The one-argument URLEncoder.encode uses the platform default charset.
	  ActivityLauncher.startCommonWebView(this.outer.activity, this.outer.activity.diseaseName, "http://m.baidu.com/s?word=" + URLEncoder.encode(this.outer.activity.diseaseName));
  }
}
