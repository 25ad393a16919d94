/*
 * Opens HealthAlertContentActivity for one entry of the loaded detail page, passing its newsId,
 * digest, isFavor and favorNum as extras.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.HealthInfoItem;

final class SubscriptionItemClickListener
  implements View.OnClickListener
{
  final HealthAlertSubscriptionDetailActivity activity;
  /**
   * Fixed at construction; the item is fetched from activity.detail.infoList only at click time,
   * so that list must still hold this index.
   */
  final int position;

  SubscriptionItemClickListener(HealthAlertSubscriptionDetailActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    HealthInfoItem item = (HealthInfoItem)activity.detail.infoList.get(position);
    Context context = activity;
    int newsId = item.id;
    String digest = item.digest;
    boolean isFavor = item.isFavor;
    int favorNum = item.favorNum;
    boolean isOppose = item.isOppose;
    int opposeNum = item.opposeNum;
    Intent intent = new Intent(context, HealthAlertContentActivity.class);
    intent.putExtra("newsId", newsId);
    intent.putExtra("digest", digest);
    intent.putExtra("isFavor", isFavor);
    intent.putExtra("favorNum", favorNum);
    context.startActivity(intent);
  }
}
