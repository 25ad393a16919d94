/*
 * Holds the question, answer and portrait views of one search news row, so they are looked up only
 * once.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

public final class NewsViewHolder {
	public TextView question;
	public TextView answer;
	public WebImageView portrait;
}
