package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Logs the click and then opens the recommended channel according to its type and subtype.
 */
final class RecommendClickListener implements View.OnClickListener
{
  final AskDocPaidResponseActivity activity;

  RecommendClickListener(AskDocPaidResponseActivity paramActivity)
  {
	this.activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	    HashMap localHashMap = new HashMap();
	    localHashMap.put("from", "AskCompletePage");
	    localHashMap.put("title", this.activity.channelName);
	    // The event is logged before the checks, so it is recorded even for unsupported types.
	    FlurryAgent.logEvent("ClickRecommendedFeed", localHashMap);
	    // Type "d" opens the channel by id. Type "c" branches on subtype: "d" opens it directly,
	    // while "i" and "p" show the birth date and payment dialogs.
	    if (activity.channelType.equals("d")) {
	      AskDocPaidResponseActivity.subscribeChannel(activity, activity.channelId);
	    } else if (activity.channelType.equals("c")) {
	      if (activity.channelSubType.equals("d"))
	        this.activity.subscribe("d", "", "", "");
	      else if (activity.channelSubType.equals("i"))
	        this.activity.showDialog(AskDocPaidResponseActivity.DIALOG_BIRTHDATE);
	      else if (activity.channelSubType.equals("p"))
	        this.activity.showDialog(AskDocPaidResponseActivity.DIALOG_PAYMENT);
	    } else
	    	Toast.makeText(this.activity, "暂不支持查看该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
  }
}
