/*
 * Draws a letter index bar along the right edge of a ListView and, while a letter is touched, a
 * large copy of it in the middle. Touches on the bar jump the list to that section through
 * SectionedListAdapter.getSectionOffset. Visibility fades in, holds and fades out through
 * fadeState, alpha and SideIndexFadeHandler. setSize must run before draw or touch handling,
 * because bounds stays null until then.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;

public final class SideIndexScroller {
	private int width;
	private int height;
	private RectF bounds;
	private float barWidth;
	private float density;
	private float scaledDensity;
	private boolean touching = false;
	float alpha;
	/**
	 * -1 means no letter is being touched, so no center preview is drawn.
	 */
	private int selectedIndex = -1;
	int fadeState = 0;
	ListView listView = null;
	private SectionedListAdapter adapter = null;
	private String sections[] = null;
	private float margin;
	private float padding;
	/**
	 * Created per instance; every fade tick uses message what 0.
	 */
	private Handler handler = new SideIndexFadeHandler(this);

	public SideIndexScroller(Context context, ListView listView) {
		this.density = context.getResources().getDisplayMetrics().density;
		this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;
		// Takes the list's adapter as it is at construction time; a later adapter change needs
		// another setAdapter call.
		setAdapter(this.listView.getAdapter());
		// Sizes are in dp, so at density 2 the bar is 40 px wide with a 20 px margin.
		this.barWidth = (20.0F * this.density);
		this.margin = (10.0F * this.density);
		this.padding = (5.0F * this.density);
	}

	private int indexForY(float yCoordinate) {
		// With no sections, every touch maps to index 0.
		if ((this.sections == null) || (this.sections.length == 0))
			return 0;

		if (yCoordinate < this.bounds.top + this.margin)
			return 0;

		float totalHeight = this.bounds.height() - 2.0F * this.margin;
		float individualHeight = totalHeight / this.sections.length;
		if (yCoordinate >= this.bounds.top + this.bounds.height() - this.margin)
			return -1 + this.sections.length;

		// Uses the same row height as draw, so the row touched matches the letter drawn. Example:
		// top 10, margin 10, height 400 and 26 sections give rows of 380 / 26 ≈ 14.6, so y = 70
		// maps to (70 - 20) / 14.6 ≈ 3.4, which is row 3.
		return (int)((yCoordinate - this.bounds.top - this.margin) / individualHeight);
	}

	final void scheduleFade(long delay)
	{
		// Removing the pending message first keeps at most one tick in the queue.
		this.handler.removeMessages(0);
		this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}

	final void setFadeState(int state)
	{
		// Values outside 0..3 are ignored and leave the state unchanged.
		if ((state >= 0) && (state <= 3))
		{
			this.fadeState = state;
			switch (this.fadeState)
			{
			default:
				break;
			case 1:
				this.alpha = 0.0F;
				// Fade in restarts from transparent and ticks at once.
				scheduleFade(0L);
				break;
			case 3:
				this.alpha = 1.0F;
				// Fade out begins at full opacity, and its first step comes after a 3000 ms hold.
				scheduleFade(3000L);
				break;
			case 2:
				// Cancelling ticks freezes the bar at its current alpha while it is held.
				this.handler.removeMessages(0);
				break;
			case 0:
				this.handler.removeMessages(0);
			}
		}
	}

	private boolean isInside(float x, float y) {
		boolean inside = true;
		// Only the left edge is tested on x, so anything right of the bar's left edge, including
		// the right margin, counts as inside.
		if ((x < this.bounds.left) || (y < this.bounds.top) || (y > this.bounds.top + this.bounds.height()))
			inside = false;

		return inside;
	}

	public final void show() {
		if (this.fadeState == 0)
			setFadeState(1);
		else if (this.fadeState == 3) {
			setFadeState(3);
		}
	}

	public final void setSize(int w, int h) {
		this.width = w;
		this.height = h;
		// The bar is barWidth wide and inset by margin on the right, top and bottom; w = 480 at
		// density 1 gives left 450 and right 470.
		this.bounds = new RectF(w - this.margin - this.barWidth, this.margin, w - this.margin, h - this.margin);
	}

	public final void draw(Canvas canvas) {
		// Nothing is drawn while hidden.
		if (this.fadeState == 0) {
			return;
		}

		Paint pBar = new Paint();
		pBar.setColor(Color.BLACK);
		// The bar background fades with alpha, up to 64 of 255.
		pBar.setAlpha((int)(64.0F * this.alpha));
		pBar.setAntiAlias(true);
		canvas.drawRoundRect(this.bounds, 5.0F * this.density, 5.0F * this.density, pBar);

		if ((this.sections != null) && (this.sections.length > 0)) {
			if (this.selectedIndex >= 0) {
				Paint pTab = new Paint();
				pTab.setColor(Color.BLACK);
				// The center preview uses a fixed opacity and does not fade.
				pTab.setAlpha(96);
				pTab.setAntiAlias(true);
				pTab.setShadowLayer(3.0F, 0.0F, 0.0F, Color.argb(64, 0, 0, 0));

				Paint pText = new Paint();
				pText.setColor(-1);
				pText.setAntiAlias(true);
				pText.setTextSize(50.0F * this.scaledDensity);

				float tabWidth = pText.measureText(this.sections[this.selectedIndex]);

				// The preview is a square whose side is the text height plus padding on both
				// sides, centered in the view.
				float paddedTabSize = 2.0F * this.padding + pText.descent() - pText.ascent();
				RectF rect = new RectF((this.width - paddedTabSize) / 2.0F, (this.height - paddedTabSize) / 2.0F, 
						(this.width - paddedTabSize) / 2.0F + paddedTabSize, (this.height - paddedTabSize) / 2.0F + paddedTabSize);

				canvas.drawRoundRect(rect, 5.0F * this.density, 5.0F * this.density, pTab);
				canvas.drawText(this.sections[this.selectedIndex], (paddedTabSize - tabWidth) / 2.0F + rect.left - 1.0F, rect.top + this.padding - pText.ascent() + 1.0F, pText);

			}

			Paint pLetter = new Paint();
			pLetter.setColor(-1);
			pLetter.setAlpha((int)(255.0F * this.alpha));
			pLetter.setAntiAlias(true);
			pLetter.setTextSize(12.0F * this.scaledDensity);

			float sectionHeight = (this.bounds.height() - 2.0F * this.margin) / this.sections.length;
			// Centers each letter vertically in its row; subtracting ascent, which is negative,
			// turns the row top into the text baseline.
			float paddingTop = (sectionHeight - (pLetter.descent() - pLetter.ascent())) / 2.0F;

			for (int i = 0; i < this.sections.length; i++) {
				// Centers each letter horizontally in the bar.
				float paddingLeft = (this.barWidth - pLetter.measureText(this.sections[i])) / 2.0F;
				canvas.drawText(this.sections[i], paddingLeft + this.bounds.left, this.bounds.top + this.margin + i * sectionHeight + paddingTop - pLetter.ascent(), pLetter);
			}
		}
	}

	public final void setAdapter(Adapter adapter) {
		// Any other adapter type leaves the current adapter and sections as they are.
		if ((adapter instanceof SectionedListAdapter)) {
			this.adapter = ((SectionedListAdapter)adapter);
			// Titles are read only here, so changes to the adapter's sections need another
			// setAdapter call.
			this.sections = this.adapter.getSectionTitles();
		}
	}

	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (this.touching) {
				// Moves outside the bar keep the last selection but are still consumed while
				// touching.
				if (isInside(event.getX(), event.getY())) {
					this.selectedIndex = indexForY(event.getY());
					this.listView.setSelection(this.adapter.getSectionOffset(this.selectedIndex));
				}

				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (this.touching) {
				this.touching = false;
				this.selectedIndex = -1;
			}

			// Releasing a touch on a fully shown bar starts the 3000 ms hold before the fade out.
			if (this.fadeState == 2) {
				setFadeState(3);
			}

			break;
		case MotionEvent.ACTION_DOWN:
			// A hidden bar ignores touches, so taps in that strip reach the list.
			if ((this.fadeState != 0) && (isInside(event.getX(), event.getY()))) {
				// Holding state 2 cancels pending ticks, so the bar stays opaque until the finger
				// lifts.
				setFadeState(2);
				this.touching = true;
				this.selectedIndex = indexForY(event.getY());
				this.listView.setSelection(this.adapter.getSectionOffset(this.selectedIndex));

				return true;
			}
			break;
		}

		// Only consumed touches return true; releases and touches outside the bar go on to the
		// list.
		return false;
	}

	public final void hide() {
		// Only a fully shown bar starts fading here; a bar that is fading in is left as it is.
		if (this.fadeState == 2)
			setFadeState(3);
	}
}
