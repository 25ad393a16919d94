/*
 * Reports the result of a subscription change started by SwitchClickListener, using the adapter's
 * shared toast. Because the click has already flipped the subscribed flag, true here means a
 * subscribe was sent and false means an unsubscribe. Each outcome shows the item name followed by
 * a matching fixed message.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertActivity;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthSubscribeResult;

final class SwitchRequestCallback implements ResponseListener {
    final SwitchClickListener clickListener;

    SwitchRequestCallback(SwitchClickListener switchClickListener) {
        this.clickListener = switchClickListener;
    }

    @Override
    public final void onError(ApiRequest req, Exception error) {
        // The failure message is chosen by the flipped flag; the flag itself is not changed here.
        if (((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).subscribed) {
            this.clickListener.adapter.toast.setText(((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).name + "\u8ba2\u9605\u5931\u8d25\uff01");
            this.clickListener.adapter.toast.show();
            return;
        }
        this.clickListener.adapter.toast.setText(((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).name + "\u9000\u8ba2\u5931\u8d25\uff01");
        this.clickListener.adapter.toast.show();
    }

    @Override
    public final void onResult(ApiRequest req, ApiResult result) {
        HealthSubscribeResult subscribeResult = (HealthSubscribeResult) result.getData();
        if (subscribeResult == null || !subscribeResult.success) {
            // A missing or unsuccessful result is reported the same way as a request error, with a
            // null exception.
            onError(req, null);
        } else if (((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).subscribed) {
            this.clickListener.adapter.toast.setText(((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).name + "\u8ba2\u9605\u6210\u529f\uff01");
            this.clickListener.adapter.toast.show();
            // HealthAlertActivity.markForReload is called only after a success, for both subscribe
            // and unsubscribe.
            HealthAlertActivity.markForReload();
        } else {
            this.clickListener.adapter.toast.setText(((HealthItem) this.clickListener.adapter.items.get(this.clickListener.position)).name + "\u9000\u8ba2\u6210\u529f\uff01");
            this.clickListener.adapter.toast.show();
            HealthAlertActivity.markForReload();
        }
    }
}
