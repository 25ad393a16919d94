/*
 * Renders ClinicDocRecommendItem rows through the superclass's getItemView hook. Every call
 * inflates a new row and fills title, doctor name and hospital when they are present. It then
 * loads the portrait through ImageLoader and attaches a DocRecommendClickListener that may open
 * the doctor's clinic page.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDocRecommendItem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class ClinicDocRecommendAdapter extends ChannelBaseAdapter {

    public ClinicDocRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View v, ViewGroup g) {

        ClinicDocRecommendItem item = (ClinicDocRecommendItem) data;

        // The passed view v is ignored; each call inflates a new layout, so nothing from a
        // recycled row carries over.
        View resultView = inflater.inflate(R.layout.clinic_doc_recommend_list_view, g, false);

        DocRecommendHolder holder = new DocRecommendHolder();
        holder.portraitView = (WebImageView) resultView.findViewById(R.id.portrait);
        holder.titleView = (TextView) resultView.findViewById(R.id.title);
        holder.nameView = (TextView) resultView.findViewById(R.id.doc_name);
        holder.hospitalView = (TextView) resultView.findViewById(R.id.hospital);

        // Empty fields are skipped, leaving the text the layout defines in place.
        if (!TextUtils.isEmpty(item.title)) {
            holder.titleView.setText(item.title);
        }

        if (!TextUtils.isEmpty(item.docName)) {
            holder.nameView.setText(item.docName);
        }

        if (!TextUtils.isEmpty(item.hospital)) {
            holder.hospitalView.setText(item.hospital);
        }

        if (!TextUtils.isEmpty(item.docImage)) {
            holder.portraitView.setUrl(item.docImage);
        } else {
            holder.portraitView.setImageBitmap(null);
        }

        // Whichever branch ran above, the portrait is then set to the default drawable before
        // display is requested, so the default portrait shows first.
        holder.portraitView.setImageBitmap(null);
        holder.portraitView.setImageResource(R.drawable.default_doc_portrait);
        holder.portraitView.clearLoadPending();
        ImageLoader.getInstance(context).display(holder.portraitView);
        // The listener keeps this adapter and this row's item; it reads the adapter's context only
        // when clicked.
        holder.portraitView.setOnClickListener(new DocRecommendClickListener(this, item));

        return resultView;
    }
}
