/*
 * Binds a list of channel entries to rows showing a name, a subscriber count, a shortened news
 * title, a remotely loaded image and an optional tag icon. Callers replace the whole list through
 * setItems, which refreshes the list. getView casts each entry to ChannelInfoItem, so the list
 * must hold only that type. When the recommendation flag is set, rows also mark subscribed
 * channels and report unsubscribed ones to analytics.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;

public final class ChannelInfoAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * Starts empty so getCount is zero before setItems; setItems swaps in the caller's list object
   * itself.
   */
  private ArrayList items = new ArrayList();
  private Context context;
  private boolean showRecommendation;

  public ChannelInfoAdapter(Context context, boolean showRecommendation)
  {
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this.context = context;
    this.showRecommendation = showRecommendation;
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids are just positions, so they change whenever setItems reorders or replaces the list.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // A recycled view is reused only when its root carries the channel row id; any other view is
    // replaced by a fresh inflation.
    if ((view == null) || (view.getId() != R.id.add_user_channel_info_content))
      view = this.inflater.inflate(R.layout.add_user_channel_info_view, parent, false);
    ChannelInfoItem item = (ChannelInfoItem)getItem(position);
    ItemViewHolder holder = new ItemViewHolder((byte)0);
    holder.title = ((TextView)view.findViewById(R.id.name));
    holder.secondText = ((TextView)view.findViewById(R.id.news_title));
    holder.image = ((WebImageView)view.findViewById(R.id.add_user_channel_info_image));
    holder.icon = ((ImageView)view.findViewById(R.id.tag_image));
    holder.thirdText = ((TextView)view.findViewById(R.id.subscribe_num));
    holder.title.setText(item.name);
    holder.thirdText.setText(item.subscribeNum + "人订阅");
    String newsTitle = item.newsTitle;
    // Titles longer than 16 characters are cut off
    if (newsTitle.length() > 16)
      newsTitle = newsTitle.substring(0, 16);
    holder.secondText.setText(newsTitle);
    // Clearing the old bitmap before setting the new URL keeps a recycled row from showing the
    // previous channel's image until the loader delivers this one.
    holder.image.reset();
    holder.image.setImageBitmap(null);
    holder.image.setUrl(item.image);
    ImageLoader.getInstance(this.context).display(holder.image);
    if (this.showRecommendation)
    {
      if (item.isSub)
      {
        holder.icon.setVisibility(View.VISIBLE);
      }
      else
      {
        // Logged on every bind of an unsubscribed row, so scrolling it back into view logs it
        // again.
        HashMap map = new HashMap();
        map.put("from", "AddSubscriptionPage");
        map.put("title", item.name);
        FlurryAgent.logEvent("ShowRecommendedFeed", map);
        holder.icon.setVisibility(View.GONE);
      }
    }
    return view;
  }
}
