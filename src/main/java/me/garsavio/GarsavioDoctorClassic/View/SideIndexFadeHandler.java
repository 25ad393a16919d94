/*
 * Advances the side index fade on each tick by moving alpha and fadeState together.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.os.Handler;
import android.os.Message;

final class SideIndexFadeHandler extends Handler {
	final SideIndexScroller owner;

	SideIndexFadeHandler(SideIndexScroller scroller) {
		this.owner = scroller;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 0 is hidden, 1 fades in, 2 is fully shown and 3 fades out.
		switch (this.owner.fadeState) {
		default:
			break;
		case 1:
			SideIndexScroller fadingIn = this.owner;
			// Closes 20% of the gap to 1 per tick (0, 0.2, 0.36, 0.488, ...), so alpha passes 0.9
			// on the 11th tick, about 110 ms.
			fadingIn.alpha = (float)(fadingIn.alpha + (1.0F - this.owner.alpha) * 0.2D);
			if (this.owner.alpha > 0.900000000000000D) {
				this.owner.alpha = 1.0F;
				this.owner.setFadeState(2);
			}

			this.owner.listView.invalidate();
			// Scheduled even after switching to state 2, so the next tick moves it on to state 3.
			this.owner.scheduleFade(10L);
			break;
		case 3:
			SideIndexScroller fadingOut = this.owner;
			// Keeps 80% per tick, so alpha starts at 1 and falls below 0.1 after 11 ticks.
			fadingOut.alpha = (float)(fadingOut.alpha - this.owner.alpha * 0.2D);
			if (this.owner.alpha < 0.1D) {
				this.owner.alpha = 0.0F;
				this.owner.setFadeState(0);
			}

			this.owner.listView.invalidate();
			this.owner.scheduleFade(10L);
			break;
		case 2:
			this.owner.setFadeState(3);
		}
	}
}
