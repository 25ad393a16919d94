/*
 * Plain holder with three TextView slots for a list row.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

final class TextViewHolder {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
}
