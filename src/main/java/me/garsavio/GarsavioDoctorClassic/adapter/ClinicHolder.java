/*
 * Plain holder of the views for one clinic list row: question, doctor name, time, answer, favor
 * count and text, portrait, rating and a follow button, filled in by package code.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

public final class ClinicHolder {
  TextView questionText;
  TextView doctorNameText;
  TextView timeText;
  TextView answerText;
  TextView favorCountText;
  TextView favorText;
  WebImageView portraitView;
  IntroView ratingView;
  Button followButton;

  protected ClinicHolder() {
  }
}
