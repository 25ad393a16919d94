/*
 * Maps fixed row positions in RelatedInfoActivity's list to destinations built from relatedInfo.
 * Position 0 opens the disease web page, 2 and 3 the first and second recommended doctors, 5 and 6
 * the first and second similar problems, 7 the full similar-problem list, and 9 the recommended
 * info channel. Positions 1, 4, 8 and any above 9 do nothing. Doctor and channel taps first log a
 * Flurry event whose from parameter is RelatedInfoPage.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class RelatedInfoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RelatedInfoActivity activity;

  RelatedInfoItemClickListener(RelatedInfoActivity paramRelatedInfoActivity)
  {
    activity = paramRelatedInfoActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    if (position == 0)
      ActivityLauncher.startCommonWebView(activity, activity.relatedInfo.disease.name, activity.relatedInfo.disease.url);
    else if (position == 2)
    {
      HashMap params = new HashMap();
      params.put("from", "RelatedInfoPage");
      com.flurry.android.FlurryAgent.logEvent("ClickExpertInfo", params);
      // doctorRecommends is read by index, so position 2 needs at least one entry and position 3
      // at least two, or get throws.
      ActivityLauncher.startDoctorDetail(activity, activity.relatedInfo.doctorRecommends.get(0).docId, "", "专家建议", "",  activity.relatedInfo.doctorRecommends.get(0).hospital);
    }
    else if (position == 3)
    {
      HashMap params = new HashMap();
      params.put("from", "RelatedInfoPage");
      com.flurry.android.FlurryAgent.logEvent("ClickExpertInfo", params);
      ActivityLauncher.startDoctorDetail(activity, activity.relatedInfo.doctorRecommends.get(1).docId, "", "专家建议", "",  activity.relatedInfo.doctorRecommends.get(1).hospital);
    }
    else if (position == 5)
      ActivityLauncher.startPaidProblemWithStatus(activity, activity.relatedInfo.similarProblems.get(0).problemId, -1, 0, false);
    else if (position == 6)
      ActivityLauncher.startPaidProblemWithStatus(activity, activity.relatedInfo.similarProblems.get(1).problemId, -1, 0, false);
    else if (position == 7)
      ActivityLauncher.startSimilarProblems(activity, activity.problemId);
    else if (position == 9)
    {
      // Channel taps also record the channel name as the title parameter of the event.
      HashMap params = new HashMap();
      params.put("from", "RelatedInfoPage");
      params.put("title", activity.relatedInfo.infoChannel.name);
      com.flurry.android.FlurryAgent.logEvent("ClickRecommendedFeed", params);
      // The channel id is converted with Integer.parseInt, which throws NumberFormatException for
      // a non-numeric id. Types other than "d" and "c" get an unsupported-channel toast.
      if (activity.relatedInfo.infoChannel.type.equals("d"))
        ActivityLauncher.startChannelInfoList(activity, Integer.parseInt(activity.relatedInfo.infoChannel.id), activity.relatedInfo.infoChannel.name, true);
      else if (activity.relatedInfo.infoChannel.type.equals("c"))
        ActivityLauncher.startShortNewsList(activity, Integer.parseInt(activity.relatedInfo.infoChannel.id), activity.relatedInfo.infoChannel.name, true);
      else
        Toast.makeText(activity, "暂不支持查看该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
    }
  }
}
