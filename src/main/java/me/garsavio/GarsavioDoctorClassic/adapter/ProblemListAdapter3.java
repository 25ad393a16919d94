/*
 * Builds list rows for answered problems: the question, a text or voice answer, favor count, time,
 * hospital, doctor name and title, portrait and a favor button. getItemView inflates and caches a
 * ProblemViewHolder2 only when the row can't be reused, then rebinds every field. Each bind
 * attaches fresh click listeners that hold the current item: a portrait tap goes through
 * ProblemClickListener to the doctor's page with this adapter's clinic id and name, and a favor
 * tap goes through FavorClickListener2 to favorListener, followed by notifyDataSetChanged.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class ProblemListAdapter3 extends ChannelBaseAdapter {
  /**
   * Passed unchanged to the clinic home page on every portrait tap.
   */
  int clinicId;
  String clinicName;
  /**
   * Called on each favor tap, so it must be non-null whenever a row is not yet favored.
   */
  OnFavorListener favorListener;

  public ProblemListAdapter3(Context context, int clinicId, String clinicName, OnFavorListener favorListener) {
    super(context);
    this.favorListener = null;
    this.favorListener = favorListener;
    this.clinicId = clinicId;
    this.clinicName = clinicName;
  }

  @Override
  public final View getItemView(Object data, View convertView, ViewGroup parent) {
    ProblemItem problem = (ProblemItem)data;

    // As in the doctor list, reuse depends on the row's root id equal to clinic_problem_list_view;
    // otherwise a new row is inflated.
    if ((convertView == null) || (convertView.getId() != R.id.clinic_problem_list_view)) {
        convertView = this.inflater.inflate(R.layout.clinic_problem_list_view, parent, false);
        ProblemViewHolder2 localProblemViewHolder = new ProblemViewHolder2((byte) 0);
        localProblemViewHolder.questionView =  (TextView)convertView.findViewById(R.id.question);
        localProblemViewHolder.answerView =  (TextView)convertView.findViewById(R.id.answer);
        localProblemViewHolder.favorView =  (TextView)convertView.findViewById(R.id.favor);
        localProblemViewHolder.doctorNameView =  (TextView)convertView.findViewById(R.id.doctor_name);
        localProblemViewHolder.timeView =  (TextView)convertView.findViewById(R.id.time);
        localProblemViewHolder.portraitView = ((WebImageView)convertView.findViewById(R.id.portrait));
        localProblemViewHolder.favorArea = convertView.findViewById(R.id.favor_area);
        localProblemViewHolder.slashView = ((ImageView)convertView.findViewById(R.id.slash));
        localProblemViewHolder.favorTextView =  (TextView)convertView.findViewById(R.id.favor_text);
        localProblemViewHolder.micView = ((ImageView)convertView.findViewById(R.id.mic_view));
        localProblemViewHolder.doctorTitleView =  (TextView)convertView.findViewById(R.id.doctor_title);
        localProblemViewHolder.hospitalView =  (TextView)convertView.findViewById(R.id.hospital);
        convertView.setTag(localProblemViewHolder);
    }

    ProblemViewHolder2 localProblemViewHolder = (ProblemViewHolder2)convertView.getTag();
    // The question is shown with a "Q: " prefix, e.g. "Q: " + ask.
    localProblemViewHolder.questionView.setText("Q: " + problem.ask);
    // Both branches set the mic icon because recycled rows keep whatever the last item left.
    if (problem.isAnswerAudio) {
        localProblemViewHolder.micView.setVisibility(View.VISIBLE);
        localProblemViewHolder.answerView.setText("语音回复");
    } else {
        localProblemViewHolder.micView.setVisibility(View.GONE);
        localProblemViewHolder.answerView.setText(problem.answer);
    }

    // favorNum is shown as a bare decimal, e.g. 7 gives "7".
    localProblemViewHolder.favorView.setText(String.format("%d", new Object[] { Integer.valueOf(problem.favorNum) }));
    localProblemViewHolder.timeView.setText(problem.time);
    // The hospital text is cleared when empty, so a recycled row does not show the previous
    // item's hospital.
    if (!TextUtils.isEmpty(problem.hospitalName)) {
        // A hospital name "X" shows as "来自X".
        localProblemViewHolder.hospitalView.setText("来自" + problem.hospitalName);
    } else {
        localProblemViewHolder.hospitalView.setText("");
    }

    localProblemViewHolder.doctorNameView.setText(problem.docName);
    localProblemViewHolder.doctorTitleView.setText(problem.clinicTitle);
    // A new listener is made on each bind so a tap opens the doctor of the item now shown, not the
    // one the recycled row showed before.
    localProblemViewHolder.portraitView.setOnClickListener(new ProblemClickListener(this,problem));
    localProblemViewHolder.portraitView.setUrl(problem.image);
    // Which default portrait is shown depends on isListenerValid, checked after the new URL is set
    // and before ImageLoader's display.
    if (!localProblemViewHolder.portraitView.isListenerValid())
        localProblemViewHolder.portraitView.setImageResource(R.drawable.default_doc_portrait1);
    else {
        localProblemViewHolder.portraitView.setImageResource(R.drawable.default_doc_portrait);

    }

    localProblemViewHolder.portraitView.clearLoadPending();
    ImageLoader.getInstance(this.context).display(localProblemViewHolder.portraitView);
    // A favored item disables the favor area so taps are not delivered to its listener, and its
    // label reads "已收藏".
    if (problem.isFavor) {
        localProblemViewHolder.favorArea.setEnabled(false);
        localProblemViewHolder.slashView.setImageResource(R.drawable.clinic_red_bubble_slash_disable);
        localProblemViewHolder.favorTextView.setText("已收藏");
    } else {
        localProblemViewHolder.favorArea.setEnabled(true);
        localProblemViewHolder.favorTextView.setText("收藏");
        // Only unfavored rows get a listener, bound to this bind's item.
        localProblemViewHolder.favorArea.setOnClickListener(new FavorClickListener2(this,problem));
    }
    return convertView;
  }
}
