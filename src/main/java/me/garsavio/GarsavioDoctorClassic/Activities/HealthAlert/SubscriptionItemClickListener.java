package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.HealthInfoItem;

final class SubscriptionItemClickListener
  implements View.OnClickListener
{
  final HealthAlertSubscriptionDetailActivity activity;
  final int position;

  SubscriptionItemClickListener(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity, int paramInt)
  {
    activity = paramHealthAlertSubscriptionDetailActivity;
    position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    HealthInfoItem localHealthInfoItem = (HealthInfoItem)activity.detail.infoList.get(position);
    Context localContext = activity;
    int newsId = localHealthInfoItem.id;
    String digest = localHealthInfoItem.digest;
    boolean isFavor = localHealthInfoItem.isFavor;
    int favorNum = localHealthInfoItem.favorNum;
    boolean isOppose = localHealthInfoItem.isOppose;
    int opposeNum = localHealthInfoItem.opposeNum;
    Intent localIntent = new Intent(localContext, HealthAlertContentActivity.class);
    localIntent.putExtra("newsId", newsId);
    localIntent.putExtra("digest", digest);
    localIntent.putExtra("isFavor", isFavor);
    localIntent.putExtra("favorNum", favorNum);
    localContext.startActivity(localIntent);
  }
}
