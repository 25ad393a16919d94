/*
 * Renders NewsItem2 rows in two forms chosen by the item's read flag. Read items use a banner cell
 * with a large image and title; other items use a channel-style cell with a small image, title,
 * date, divider and pinned badge. Each form caches its views in a MediaCenterHolder tag, and a
 * recycled view is reused only when its root id matches the form needed. setSelectedItem marks one
 * item whose divider is drawn thicker.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem2;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class MediaCenterAdapter extends ChannelBaseAdapter {

    private Context imageContext;

    /**
     * Compared by reference in getItemView; while it is null, no row gets the thick divider.
     */
    private NewsItem2 selectedItem = null;

    public MediaCenterAdapter(Context context) {
        super(context);
        imageContext = context;
    }

    @Override
    public final View getItemView(Object data, View v, ViewGroup g) {
        NewsItem2 item = (NewsItem2) data;

        MediaCenterHolder holder;
        if (item.read) {
            // A mismatched root id forces a new inflation and holder, so a banner view is never
            // bound as a channel cell, or the other way round.
            if (v == null || v.getId() != R.id.media_center_banner) {
                v = inflater.inflate(R.layout.media_center_banner_cell, g, false);
                holder = new MediaCenterHolder();
                holder.imageView = (WebImageView) v.findViewById(R.id.image_view);
                holder.imageView.reset();
                holder.titleView = (TextView) v.findViewById(R.id.title);
                v.setTag(holder);
            }
        } else {
            if (v == null || v.getId() != R.id.user_channel_info_content) {
                v = inflater.inflate(R.layout.user_channel_info_view, g, false);
                holder = new MediaCenterHolder();
                holder.titleView = (TextView)v.findViewById(R.id.name);
                holder.subtitleView = (TextView)v.findViewById(R.id.news_title);
                holder.imageView = (WebImageView)v.findViewById(R.id.user_channel_info_image);
                holder.divider = v.findViewById(R.id.divider);
                holder.badgeView = v.findViewById(R.id.new_channel_badge_image);
                v.setTag(holder);
            }
        }

        // The holder is read back from the tag in every case, whether the view was just built or
        // reused.
        holder = (MediaCenterHolder) v.getTag();

        holder.imageView.reset();
        holder.imageView.setImageBitmap(null);
        if (item.read) {
            holder.imageView.setUrl(item.image);
            holder.titleView.setText(item.title);
            ImageLoader.getInstance(imageContext).display(holder.imageView);
        } else {
            if (item.miniImage != null && !item.miniImage.equals(holder.imageView.getUrl())) {
                holder.imageView.setImageBitmap(null);
            }
            holder.imageView.setUrl(item.miniImage);
            ImageLoader.getInstance(imageContext).display(holder.imageView);
            holder.titleView.setText(item.title);
            holder.subtitleView.setText(item.date);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The selected row gets a 5-pixel divider and every other row gets 2.
            if (this.selectedItem == item) {
                lp.height = 5;
            } else {
                lp.height = 2;
            }
            holder.divider.setLayoutParams(lp);

            holder.badgeView.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
        }

        return v;
    }

    /**
     * Only stores the item and does not notify, so the thicker divider appears the next time rows
     * are bound.
     */
    public final void setSelectedItem(NewsItem2 selectedItem)
    {
        this.selectedItem = selectedItem;
    }
}
