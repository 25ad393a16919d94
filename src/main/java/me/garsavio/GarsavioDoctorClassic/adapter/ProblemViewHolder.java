/*
 * Holds the child views of one problem row; ProblemListAdapter stores it as the row's tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProblemViewHolder {
	public TextView title;
	public TextView time;
	public TextView stateText;
	public ImageView stateImage;
	public TextView clinicInfo;
	public TextView docInfo;
}
