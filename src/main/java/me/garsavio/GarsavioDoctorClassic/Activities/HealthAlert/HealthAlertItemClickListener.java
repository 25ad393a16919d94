/*
 * Opens the detail screen for a tapped health alert, looking up the item by its position in the
 * list view's own adapter and passing only the item's id to
 * ActivityLauncher.startHealthAlertDetail.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthItem;

final class HealthAlertItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HealthAlertActivity activity;

  HealthAlertItemClickListener(HealthAlertActivity paramHealthAlertActivity)
  {
    activity = paramHealthAlertActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The cast assumes every row of that adapter holds a HealthItem.
    HealthItem localHealthItem = (HealthItem)activity.listView.getListView().getAdapter().getItem(paramInt);
    ActivityLauncher.startHealthAlertDetail(activity, localHealthItem.id);
  }
}
