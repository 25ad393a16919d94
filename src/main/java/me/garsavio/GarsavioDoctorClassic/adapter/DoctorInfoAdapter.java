/*
 * Lists a doctor's page. Row 0 is a header built from DoctorDetail, and each following row shows
 * one of the doctor's classic problems with its rating, question and answer. Two view types keep
 * header and problem rows from being recycled into each other. The header's info area gets a
 * DoctorInfoClickListener, which reads this adapter's context and profile to open the detail
 * screen; that is why those two fields are package-visible.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ClassicProItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetail;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class DoctorInfoAdapter extends BaseAdapter {

    /**
     * Not set by the constructor; it is created on the first getView from the parent's context.
     */
    private LayoutInflater inflater;

    private DoctorDetail doctor;

    Context context;

    DoctorProfile profile;

    public DoctorInfoAdapter(Context context, DoctorDetail doctor, DoctorProfile profile) {
        this.context = context;
        this.doctor = doctor;
        this.profile = profile;
    }

    @Override
    public final int getCount() {
        // One header plus one row per classic problem; doctor and its classicPros list must be
        // non-null.
        return doctor.classicPros.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The header row is not selectable, while every problem row is.
        return position != 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;

        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        if (position == 0) {
            // Reusing convertView here needs no id check, because getItemViewType gives the header
            // its own type.
            if (convertView == null) {
                resultView = this.inflater.inflate(R.layout.clinic_doctor_information, parent, false);
            } else {
                resultView = convertView;
            }

            resultView.setClickable(false);

            ((TextView) resultView.findViewById(R.id.hospital)).setText(doctor.hospital);

            // goodAt must be non-null. Once it reaches 13 characters it is cut to its first 12
            // plus an ellipsis, so a 13-character string shows 12 characters and "…", while a
            // 12-character one is shown whole.
            if (doctor.goodAt.length() >= 13) {
                ((TextView) resultView.findViewById(R.id.doctor_goodat)).setText(doctor.goodAt.substring(0, 12) + "…");
            } else {
                ((TextView) resultView.findViewById(R.id.doctor_goodat)).setText(doctor.goodAt);
            }

            ((TextView) resultView.findViewById(R.id.doctor_title)).setText(doctor.department + "/" + doctor.title);

            ((TextView) resultView.findViewById(R.id.favor_num)).setText(String.format("%d 感谢", doctor.favorNum));
            ((TextView) resultView.findViewById(R.id.reply_num)).setText(String.format("%d 回复", doctor.replyNum));

            ((TextView) resultView.findViewById(R.id.doctor_name)).setText(doctor.name);

            WebImageView portraitView = (WebImageView) resultView.findViewById(R.id.portrait);
            portraitView.clearLoadPending();
            portraitView.setUrl(doctor.image);
            ImageLoader.getInstance(parent.getContext()).display(portraitView);

            // A count of 1 means the doctor has no classic problems, so the header shows the
            // no-reply notice.
            if (this.getCount() == 1) {
                resultView.findViewById(R.id.no_reply).setVisibility(View.VISIBLE);
            } else {
                resultView.findViewById(R.id.no_reply).setVisibility(View.GONE);
            }

            // A new listener and a new IntroView are created each time the header is bound.
            resultView.findViewById(R.id.doctor_info).setOnClickListener(new DoctorInfoClickListener(this));
            IntroView iv = new IntroView(resultView);
            iv.setRating(this.doctor.star);

        } else {
            if (convertView == null) {
                resultView = this.inflater.inflate(R.layout.clinic_doctor_classic_problem_item, parent, false);
            } else {
                resultView = convertView;
            }

            IntroView iv = new IntroView(resultView);
            // position - 1 maps list rows to problems past the header, so row 1 shows classicPros
            // element 0.
            iv.setRating((((ClassicProItem) this.doctor.classicPros.get(position - 1)).star));

            ((TextView) resultView.findViewById(R.id.text_question)).setText("Q:" + ((ClassicProItem) this.doctor.classicPros.get(position - 1)).question);
            ((TextView) resultView.findViewById(R.id.text_answer)).setText("Q:" + ((ClassicProItem) this.doctor.classicPros.get(position - 1)).answer);
        }

        return resultView;
    }
}
