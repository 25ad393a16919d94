/*
 * Binds one similar-question row: question, answer or audio marker, favor count, time, hospital,
 * doctor and portrait. The portrait tap goes to SimilarProblemPortraitClickListener and the favor
 * tap to SimilarProblemFavorClickListener, which calls back through listener. An already-collected
 * item gets a disabled favor area with no click listener.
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
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class SimilarProblemAdapter extends ChannelBaseAdapter {
    /**
     * Receives favor taps through SimilarProblemFavorClickListener, which reads this field
     * directly.
     */
    FavorListener listener = null;

    public SimilarProblemAdapter(Context context, FavorListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final View getItemView(Object input, View view, ViewGroup parent) {
        SimilarProblem data = (SimilarProblem) input;
        // A new view is inflated on every call, ignoring the recycled one. That is why the
        // conditional setters below, such as hospital and doctor title, can never leave text from
        // an earlier item.
        view = this.inflater.inflate(R.layout.similar_problem_list_view, parent, false);
        SimilarProblemHolder holder = new SimilarProblemHolder();
        holder.question = (TextView) view.findViewById(R.id.question);
        holder.answer = (TextView) view.findViewById(R.id.answer);
        holder.favorCount = (TextView) view.findViewById(R.id.favor);
        holder.doctorName = (TextView) view.findViewById(R.id.doctor_name);
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.portrait = (WebImageView) view.findViewById(R.id.portrait);
        holder.favorArea = view.findViewById(R.id.favor_area);
        holder.slash = (ImageView) view.findViewById(R.id.slash);
        holder.favorText = (TextView) view.findViewById(R.id.favor_text);
        holder.micView = (ImageView) view.findViewById(R.id.mic_view);
        holder.doctorTitle = (TextView) view.findViewById(R.id.doctor_title);
        holder.hospital = (TextView) view.findViewById(R.id.hospital);

        holder.question.setText("Q: " + data.ask);
        if (data.isAnswerAudio) {
            holder.micView.setVisibility(View.VISIBLE);
            holder.answer.setText("语音回复");
        } else {
            holder.micView.setVisibility(View.GONE);
            holder.answer.setText(data.answer);

        }
        // Favor count as a plain decimal, such as 12 becoming "12".
        holder.favorCount.setText(String.format("%d", data.collectNum));
        holder.time.setText(data.time);
        // The hospital line gets a fixed prefix and is filled only when docHospital is non-empty.
        if (!TextUtils.isEmpty(data.docHospital))
            holder.hospital.setText("来自" + data.docHospital);
        holder.doctorName.setText(data.docName);
        if (data.clinicTitle != null)
            holder.doctorTitle.setText(data.clinicTitle);
        holder.portrait.setOnClickListener(new SimilarProblemPortraitClickListener(this, data));
        holder.portrait.setUrl(data.image);

        // Chooses the placeholder shown until ImageLoader loads the portrait: default_doc_portrait
        // for an empty URL, default_doc_portrait1 otherwise.
        if (TextUtils.isEmpty(holder.portrait.getUrl())) {
            holder.portrait.setImageResource(R.drawable.default_doc_portrait);
        } else {
            holder.portrait.setImageResource(R.drawable.default_doc_portrait1);
        }

        // The pending flag is cleared before display so the loader acts on the URL set above.
        holder.portrait.clearLoadPending();
        ImageLoader.getInstance(context).display(holder.portrait);

        // Collected items get a disabled area and disabled slash image and no click listener, so
        // the item can't be favored twice from this row.
        if(data.isCollected){
            holder.favorArea.setEnabled(false);
            holder.slash.setImageResource(R.drawable.clinic_red_bubble_slash_disable);
            holder.favorText.setText("已收藏");
        }else {
            holder.favorArea.setEnabled(true);
            holder.favorText.setText("收藏");
            holder.favorArea.setOnClickListener(new SimilarProblemFavorClickListener(this, data));

        }



        return view;
    }

}
