/*
 * Draws a star rating by widening a yellow star strip that is laid over a gray one of full width.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClassic.R;

public final class IntroView {
	private View grayStars;
	private View yellowStars;
	
	public IntroView(Activity activity) {
		grayStars = activity.findViewById(R.id.gray_stars);
		yellowStars = activity.findViewById(R.id.yellow_stars);
	}
	
	public IntroView(View view) {
		grayStars = view.findViewById(R.id.gray_stars);
		yellowStars = view.findViewById(R.id.yellow_stars);
	}

	public final void setRating(double rating) {
		// Reads the declared layout width of the gray strip, not its measured width.
		float starsLen = grayStars.getLayoutParams().width;
		ViewGroup.LayoutParams starsParams = yellowStars.getLayoutParams();
		int stars = (int)rating;
		double starsCount = stars * 18.0; // 整颗星星的总宽度
		double starsSpaceCount = stars * 3.0; // 星星之间的空隙
		double starsSpaceLen = 102; //星星总长度
		// The width is on a 102-unit scale: 18 units per star and 3 per gap. Rating 3.5 with a
		// gray width of 204 gives 3*18 + 3*3 + 0.5*18 = 72 units, and 72 * 204 / 102 = 144.
		int actureStarsLen = (int)(((rating - stars) * 18.0 + (starsCount + starsSpaceCount)) *
				starsLen / starsSpaceLen);
		starsParams.width = actureStarsLen;
		yellowStars.setLayoutParams(starsParams);
	}
}
