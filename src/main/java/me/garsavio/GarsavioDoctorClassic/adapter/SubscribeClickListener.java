/*
 * On a click, shows a progress dialog and queues a health-info lookup for the adapter's current
 * disease id, handing the dialog to SubscribeCallback, which dismisses it or passes it on.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Dialog;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionHealthInfoRequest;

final class SubscribeClickListener
  implements View.OnClickListener
{
  final DiseaseAdapter adapter;

  SubscribeClickListener(DiseaseAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    Dialog dialog = DialogFactory.createProgressDialog(this.adapter.context, "订阅中，请稍后", new CancelListener(this));
    dialog.show();
    // diseaseId is read at click time, so it reflects the latest setDiseaseId call.
    this.adapter.scheduler.enqueue(new ConditionHealthInfoRequest(this.adapter.diseaseId, new SubscribeCallback(this, dialog)));
  }
}
