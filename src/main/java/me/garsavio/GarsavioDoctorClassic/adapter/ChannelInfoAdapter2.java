/*
 * Feeds a list of ChannelInfoItem rows into an Android list. setItems swaps in the data and
 * notifies the list. getView then inflates or reuses a row, fills a fresh ChannelInfoHolder with
 * its views, binds name, news title and image, and toggles the recommend and new-channel badges.
 * Each time a recommended, unsubscribed row is bound, a Flurry event is also logged.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class ChannelInfoAdapter2 extends BaseAdapter {

    /**
     * Raw list whose elements getView casts to ChannelInfoItem; it starts empty so getCount
     * returns 0 before setItems is called.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    private Context context;

    public ChannelInfoAdapter2(Context context) {
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
        this.context = context;
    }

    /**
     * Keeps the given list reference and notifies observers so the list redraws; the argument must
     * not be null, since getCount calls size on it.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular item, once
        // setItems replaces the data.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;

        // A recycled view is reused only when its id matches the row layout's root id; any other
        // view causes a fresh inflation.
        if (convertView != null && convertView.getId() == R.id.user_channel_info_content) {
            resultView = convertView;
        } else {
            resultView = inflater.inflate(R.layout.user_channel_info_view, parent, false);
        }

        final ChannelInfoItem item = (ChannelInfoItem) getItem(position);

        // A new holder is built on every call and never stored as a tag, so all six findViewById
        // lookups run on each bind.
        ChannelInfoHolder holder = new ChannelInfoHolder();
        holder.nameView = (TextView)resultView.findViewById(R.id.name);
        holder.titleView = (TextView)resultView.findViewById(R.id.news_title);
        holder.imageView = (WebImageView)resultView.findViewById(R.id.user_channel_info_image);
        holder.recommendImageView = (ImageView) resultView.findViewById(R.id.channel_recommend_image);
        holder.divider = resultView.findViewById(R.id.divider);
        holder.newChannelBadgeView = resultView.findViewById(R.id.new_channel_badge_image);

        holder.nameView.setText(item.name);
        holder.titleView.setText(item.newsTitle);
        holder.imageView.reset();
        // The bitmap is cleared before the new URL is set so a reused row does not keep showing
        // the previous channel's picture.
        holder.imageView.setImageBitmap(null);
        holder.imageView.setUrl(item.image);
        ImageLoader.getInstance(context).display(holder.imageView);

        // The recommend marker shows only for recommended channels the user is not subscribed to,
        // and the event fires on every bind, including rebinds while scrolling.
        if (item.recommend && !item.isSub) {
            holder.recommendImageView.setVisibility(View.VISIBLE);
            Map<String, String> dic = new HashMap<String, String>();
            dic.put("from", "SubscriptionListHomePage");
            dic.put("title", item.name);
            FlurryAgent.logEvent("ShowRecommendedFeed", dic);

        } else {
            holder.recommendImageView.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last row gets a 5-pixel divider and the others 2; with 4 items, position 3 gets 5
        // and positions 0 to 2 get 2.
        if (position == getCount() - 1) {
            lp.height = 5;
        } else {
            lp.height = 2;
        }
        holder.divider.setLayoutParams(lp);

        // 栏目是否是最新增加的
        holder.newChannelBadgeView.setVisibility(item.hasNew ? View.VISIBLE : View.GONE);

        return resultView;
    }
}
