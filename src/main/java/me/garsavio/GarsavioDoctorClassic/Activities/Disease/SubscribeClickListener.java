/*
 * Starts a subscription for the adapter's disease. It shows a progress dialog and then queues a
 * health-info request for diseaseId, whose callback receives that same dialog to close or pass on.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionHealthInfoRequest;

final class SubscribeClickListener implements View.OnClickListener {
    final DiseaseSectionAdapter adapter;

    SubscribeClickListener(DiseaseSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is shown before the request is queued. Its cancel listener finishes the
        // hosting activity.
        Dialog createProgressDialog = DialogFactory.createProgressDialog(this.adapter.context, "订阅中，请稍后", new SubscribeCancelListener(this));
        createProgressDialog.show();
        this.adapter.requestQueue.enqueue(new ConditionHealthInfoRequest(this.adapter.diseaseId, new SubscribeResultCallback(this, createProgressDialog)));
    }
}
