/*
 * Checks the route form before querying. Both fields are trimmed and saved, and the start is
 * checked before the goal. A route query starts only when neither is empty; text made only of
 * spaces counts as empty, so each missing field shows its own toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class RouteSearchClickListener
  implements View.OnClickListener
{
  final RouteActivity activity;

  RouteSearchClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.startAddress = this.activity.startText.getText().toString().trim();
    this.activity.goalAddress = this.activity.goalText.getText().toString().trim();
    if (TextUtils.isEmpty(this.activity.startAddress))
      this.activity.showToast("请选择起点");
    else if (TextUtils.isEmpty(this.activity.goalAddress))
      Toast.makeText(this.activity, "请选择终点", Toast.LENGTH_SHORT).show();
    else
      RouteActivity.startRouteQuery(this.activity);
  }
}
