/*
 * Holds the views of one similar-question row so SimilarProblemAdapter can fill them after one
 * round of lookups. The adapter creates a new holder per bind and never stores it as a tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class SimilarProblemHolder {
    public TextView question;
    public TextView answer;
    public TextView favorCount;
    public View favorArea;
    public ImageView slash;
    public TextView doctorName;
    public WebImageView portrait;
    public TextView time;
    public TextView hospital;
    public TextView favorText;
    public TextView doctorTitle;
    public ImageView micView;
}
