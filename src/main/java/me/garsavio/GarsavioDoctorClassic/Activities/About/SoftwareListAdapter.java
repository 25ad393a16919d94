/*
 * Renders each recommended app as a row with title, text, info and a remotely loaded image. A
 * holder stored in the view tag finds the child views. A recycled row is reused only when its
 * image URL equals the new item's; otherwise a fresh row is inflated. The image loader comes from
 * the owning activity and draws into the holder's image view after its URL is set.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.RecommendApp;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

final class SoftwareListAdapter extends SectionedListAdapter {
    final SoftwaresActivity activity;

    public SoftwareListAdapter(SoftwaresActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final View getItemView(Object o, View view, ViewGroup viewGroup) {
        RecommendApp recommendApp = (RecommendApp) o;
        // Inflate a fresh row unless the recycled one already shows this image
        if (view == null || !((SoftwareViewHolder) view.getTag()).imageView.getUrl().equals(recommendApp.image)) {
            view = inflater.inflate(R.layout.recommend_app_list_view, null, false);
            SoftwareViewHolder holder = new SoftwareViewHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.textView = (TextView) view.findViewById(R.id.text);
            holder.infoView = (TextView) view.findViewById(R.id.info);
            holder.imageView = (WebImageView) view.findViewById(R.id.image_view);

            holder.imageView.reset();
            view.setTag(holder);
        }

        SoftwareViewHolder holder = (SoftwareViewHolder) view.getTag();
        holder.titleView.setText(recommendApp.title);
        holder.textView.setText(recommendApp.text);
        holder.infoView.setText(recommendApp.info);

        // The default thumbnail goes in before the URL, so the row shows a placeholder until the
        // loader fills the view from the address set next.
        holder.imageView.setImageResource(R.drawable.default_thumb);
        holder.imageView.setUrl(recommendApp.image);
        ImageLoader.getInstance(activity).display(holder.imageView);

        return view;
    }
}
