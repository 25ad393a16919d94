/*
 * Binds ClinicItem orders into rows of a sectioned list. Each row caches its views in a
 * ClinicHolder stored as the view tag. It then shows the doctor's name, title and department,
 * portrait and star rating. Texts are picked by order status: unpaid orders ask for payment,
 * telephoned and scheduled orders show the date part of the inquiry time with a status note, and
 * others show the raw time.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicItem;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderStatus;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class ClinicOrderAdapter extends SectionedListAdapter {

    public ClinicOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View v, ViewGroup g) {
        ClinicItem item = (ClinicItem) data;

        ClinicHolder holder;
        // Views are looked up once per inflated row and cached in the tag; a reused row skips this
        // block and relies on its stored holder, so any convertView passed in must come from this
        // layout.
        if (v == null) {
            v = inflater.inflate(R.layout.clinic_order_list_view, g, false);

            holder = new ClinicHolder();
            holder.questionText = (TextView) v.findViewById(R.id.doctor_name);
            holder.answerText = (TextView) v.findViewById(R.id.doctor_title);
            holder.favorCountText = (TextView) v.findViewById(R.id.hospital);
            holder.favorText = (TextView) v.findViewById(R.id.doctor_goodat);
            holder.doctorNameText = (TextView) v.findViewById(R.id.go);
            holder.timeText = (TextView) v.findViewById(R.id.time);
            holder.portraitView = (WebImageView) v.findViewById(R.id.portrait);
            holder.ratingView = new IntroView(v);
            holder.followButton = (Button) v.findViewById(R.id.badge_clinic);

            v.setTag(holder);
        }

        holder = (ClinicHolder) v.getTag();

        holder.questionText.setText(item.docName);
        // For example, title "Chief" and department "Cardiology" give "Chief/Cardiology".
        holder.answerText.setText(item.docTitle + "/" + item.docDepartment);
        // Both status branches below overwrite this hospital text, so it never stays on screen.
        holder.favorCountText.setText(item.docHospital);

        holder.portraitView.setUrl(item.docImage);
        holder.portraitView.clearLoadPending();

        holder.ratingView.setRating(item.star);

        ImageLoader.getInstance(context).display(holder.portraitView);

        holder.portraitView.setOnClickListener(new ClinicItemClickListener(this, item));

        // unpaid
        if (item.status == OrderStatus.UNPAIED) {
            // When unpaid, the hospital line becomes a not-paid notice, an extra line asks the
            // user to pay to finish booking, and the action label becomes pay; every other status
            // shows the problem title, hides the extra line and labels the action as ask.
            holder.favorCountText.setText("尚未付款");
            holder.favorText.setText("请您在付款后完成预约");
            holder.favorText.setVisibility(View.VISIBLE);
            holder.doctorNameText.setText("付款");
        } else {
            holder.favorCountText.setText(item.problemTitle);
            holder.favorText.setVisibility(View.GONE);
            holder.doctorNameText.setText("提问");
        }

        if (item.status == OrderStatus.TELEPHONED || item.status == OrderStatus.SCHEDULED) {
            String datetime = item.inquiryTime;
            // inquiryTime must be non-null for these two statuses. Only the text before the first
            // space is kept, so "A B" becomes "A"; a string with no space, or with a space at
            // index 0, stays whole because spacePos must be above 0.
            int spacePos = datetime.indexOf(' ');
            if (spacePos > 0) {
                datetime = datetime.substring(0, spacePos);
            }

            // Telephoned orders read as call completed, scheduled ones as booking in progress.
            if (item.status == OrderStatus.TELEPHONED) {
                holder.timeText.setText(datetime + " 通话已完成");
            } else {
                holder.timeText.setText(datetime + " 预约中");
            }
        } else {
            holder.timeText.setText(item.inquiryTime);
        }

        // The follow button is shown only for orders not yet viewed.
        if (!item.isViewed) {
            holder.followButton.setVisibility(View.VISIBLE);
        } else {
            holder.followButton.setVisibility(View.GONE);
        }

        return v;
    }
}
