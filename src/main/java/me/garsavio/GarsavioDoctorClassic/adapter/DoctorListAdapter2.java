/*
 * Builds list rows that show a doctor's summary: name, title and department, hospital, specialty,
 * review and answer counts, rating, portrait and up to two badge icons. getItemView inflates the
 * cell layout only when it has no reusable row and stores a DoctorViewHolder in the row's tag, so
 * later binds skip the view lookups. Every bind rewrites each text, icon state and the portrait,
 * because a recycled row still shows the previous doctor. The portrait gets a default image first
 * and is then passed to ImageLoader.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;

public final class DoctorListAdapter2 extends ChannelBaseAdapter {
  private int layoutKey;

  public DoctorListAdapter2(Context context, int layoutKey) {
    super(context);
    this.layoutKey = layoutKey;
  }

  @Override
  public final View getItemView(Object data, View convertView, ViewGroup parent) {
    DoctorItem doctor = (DoctorItem)data;
    // A row is reused only if its root id is clinic_doctor_list_cell, so a recycled view from a
    // different layout is replaced; if the inflated root lacked that id, every call would inflate
    // a new cell.
    if ((convertView == null) || (convertView.getId() != R.id.clinic_doctor_list_cell)) {
        convertView = this.inflater.inflate(R.layout.clinic_doctor_list_cell, parent, false);
        // The holder is filled once per inflated cell, and the tag keeps it with the view for
        // every later bind.
        DoctorViewHolder localDoctorViewHolder = new DoctorViewHolder((byte) 0);
        localDoctorViewHolder.portraitView = ((WebImageView)convertView.findViewById(R.id.portrait));
        localDoctorViewHolder.nameView =  (TextView)convertView.findViewById(R.id.doctor_name);
        localDoctorViewHolder.titleView =  (TextView)convertView.findViewById(R.id.doctor_title);
        localDoctorViewHolder.hospitalView =  (TextView)convertView.findViewById(R.id.hospital);
        localDoctorViewHolder.goodAtView =  (TextView)convertView.findViewById(R.id.doctor_goodat);
        localDoctorViewHolder.replyNumView =  (TextView)convertView.findViewById(R.id.reply_num);
        localDoctorViewHolder.favorNumView =  (TextView)convertView.findViewById(R.id.favor_num);     
        localDoctorViewHolder.rightIconView = ((ImageView)convertView.findViewById(R.id.doc_icon_right)); 
        localDoctorViewHolder.leftIconView = ((ImageView)convertView.findViewById(R.id.doc_icon_left)); 

        // The rating view is built around the whole cell, not one child view.
        localDoctorViewHolder.ratingView = new IntroView(convertView);
        convertView.setTag(localDoctorViewHolder);
    }

    DoctorViewHolder localDoctorViewHolder = (DoctorViewHolder)convertView.getTag();
    localDoctorViewHolder.nameView.setText(doctor.doctorName);
    // A title "A" and department "B" show as "A / B".
    localDoctorViewHolder.titleView.setText(doctor.doctorTitle + " / " + doctor.doctorDepartment); //职称+科室
    localDoctorViewHolder.goodAtView.setText(doctor.doctorGoodAt); //擅长
    localDoctorViewHolder.hospitalView.setText(doctor.doctorHospital);
    // favorNum 12 gives "12 评价"; replyNum uses the same pattern with "解答".
    localDoctorViewHolder.favorNumView.setText(String.format("%d 评价", new Object[] { Integer.valueOf(doctor.favorNum) }));
    localDoctorViewHolder.replyNumView.setText(String.format("%d 解答", new Object[] { Integer.valueOf(doctor.replyNum) }));

    // The old bitmap is cleared before the new URL is set, so a reused row does not briefly show
    // the last doctor's photo.
    localDoctorViewHolder.portraitView.setImageBitmap(null);
    localDoctorViewHolder.portraitView.setUrl(doctor.image);
    localDoctorViewHolder.ratingView.setRating(doctor.star);
    // The right icon shows the good badge when isGood is set, otherwise the quick badge; the left
    // icon shows the quick badge only when both are set. Each branch sets the visibility of both
    // icons so a reused row never keeps a stale badge.
    if(doctor.isGood && doctor.isQuick){ //好评+快速回复     
        localDoctorViewHolder.rightIconView.setVisibility(View.VISIBLE);
        localDoctorViewHolder.rightIconView.setBackgroundResource(R.drawable.is_good);  
        localDoctorViewHolder.leftIconView.setVisibility(View.VISIBLE);
        localDoctorViewHolder.leftIconView.setBackgroundResource(R.drawable.is_quick);
    }else if(doctor.isGood && !doctor.isQuick){ //好评    
        localDoctorViewHolder.rightIconView.setVisibility(View.VISIBLE);
        localDoctorViewHolder.rightIconView.setBackgroundResource(R.drawable.is_good);  
        localDoctorViewHolder.leftIconView.setVisibility(View.GONE);
    }else if(!doctor.isGood && doctor.isQuick){ //快速回复
        
        localDoctorViewHolder.rightIconView.setVisibility(View.VISIBLE);
        localDoctorViewHolder.rightIconView.setBackgroundResource(R.drawable.is_quick);
        localDoctorViewHolder.leftIconView.setVisibility(View.GONE);       
    }else{ //两者都不是
        localDoctorViewHolder.rightIconView.setVisibility(View.GONE);
        localDoctorViewHolder.leftIconView.setVisibility(View.GONE);
    }
    // The default portrait is shown before ImageLoader's display runs on the view.
    localDoctorViewHolder.portraitView.setImageResource(R.drawable.default_doc_portrait);
    ImageLoader.getInstance(this.context).display(localDoctorViewHolder.portraitView);
    return convertView;
  }
}
