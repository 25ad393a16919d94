/*
 * Renders each InfoChannel2 entry of a sectioned channel list as a row showing its short-news text
 * and course icon. It inflates a new row or reuses a recycled one, fills it, and binds the row's
 * share button to a ShareClickListener. That listener hands the channel's content to the
 * ShareHelper given at construction.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;

public final class ChannelAdapter
  extends ChannelBaseAdapter
{
  /**
   * ShareClickListener calls this directly on every share tap, so a share tap needs it to be
   * non-null.
   */
  ShareHelper listener;
  
  public ChannelAdapter(Context context, ShareHelper shareHelper)
  {
    super(context);
    listener = shareHelper;
  }
  
  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    InfoChannel2 channel = (InfoChannel2)item;
    // A recycled view is reused only when its id matches the channel row; any other view, such as
    // the empty placeholder from the base class, is replaced by a newly inflated row with a fresh
    // holder.
    if ((convertView == null) || (convertView.getId() != R.id.short_news_channel_info))
    {
      convertView = inflater.inflate(R.layout.media_center_short_news_channel_info_item, parent, false);
      ChannelViewHolder newHolder = new ChannelViewHolder((byte)0);
      newHolder.contentText = ((TextView)convertView.findViewById(R.id.shortnews_content));
      newHolder.courseIcon = ((WebImageView)convertView.findViewById(R.id.shortnews_course_icon));
      convertView.setTag(newHolder);
    }
    ChannelViewHolder holder = (ChannelViewHolder)convertView.getTag();
    holder.contentText.setText(channel.shortNews.rawContent);
    holder.courseIcon.load(channel.image, context);
    holder.item = channel;
    ((TextView)convertView.findViewById(R.id.share_button)).setOnClickListener(new ShareClickListener(this, channel));
    return convertView;
  }
}
