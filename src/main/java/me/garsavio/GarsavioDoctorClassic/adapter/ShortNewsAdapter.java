/*
 * Binds short-news rows for one channel and wires each row's share button. getItemView reuses a
 * recycled view only when it is this layout, caching its content view in a ShortNewsHolder tag.
 * The button's listener reads actionHandler and data from this adapter, so those fields stay
 * package-visible.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelNews;
import me.garsavio.GarsavioDoctorClassic.api.request.ShortNews2;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;

public final class ShortNewsAdapter extends ChannelBaseAdapter {
    private Context context;
    ShareHelper actionHandler;
    InfoChannelNews data;
    private int index = 0;

    public ShortNewsAdapter(Context context, InfoChannelNews data, ShareHelper actionHandler) {
        super(context);
        this.context = context;
        this.actionHandler = actionHandler;
        this.data = data;
    }

    @Override
    public final View getItemView(Object item, View view, ViewGroup parent) {
        final ShortNews2 data = (ShortNews2) item;

        ShortNewsHolder holder;

        // A recycled view whose id differs from this layout's root is inflated afresh rather than
        // cast, so rows of another type never reach the holder cast below.
        if (view == null || view.getId() != R.id.short_news_list_item_view) {
            view = this.inflater.inflate(R.layout.short_news_list_item_view, parent, false);
            holder = new ShortNewsHolder();
            holder.content = (TextView) view.findViewById(R.id.short_news_item_content);
            holder.image = (WebImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ShortNewsHolder) view.getTag();
        }

        holder.content.setText(data.rawContent);
        // The share button is looked up on every bind, not cached, and gets a new listener each
        // time so a click always shares the item now shown.
        TextView button = (TextView) view.findViewById(R.id.share_button);
        button.setOnClickListener(new ShortNewsShareClickListener(this, data));
        return view;
    }

}
