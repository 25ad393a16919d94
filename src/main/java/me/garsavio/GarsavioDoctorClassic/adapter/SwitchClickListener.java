/*
 * Handles a tap on a subscription switch. It sends a request for the row's HealthItem, then flips
 * the item's subscribed flag and redraws without waiting for the reply.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.HealthItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthSubscribeRequest;

final class SwitchClickListener implements View.OnClickListener {
    final MediaSettingAdapter adapter;
    final int position;

    SwitchClickListener(MediaSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 2 unsubscribes, 1 subscribes
        this.adapter.controller.enqueue(new HealthSubscribeRequest(((HealthItem) this.adapter.items.get(this.position)).id, ((HealthItem) this.adapter.items.get(this.position)).subscribed ? 2 : 1, new SwitchRequestCallback(this)));
        HealthItem healthItem = (HealthItem) this.adapter.items.get(this.position);
        // The flag is flipped after the request is built, so the request carries the action for
        // the old state while the callback sees the new state.
        healthItem.subscribed = !healthItem.subscribed;
        this.adapter.notifyDataSetChanged();
    }
}
