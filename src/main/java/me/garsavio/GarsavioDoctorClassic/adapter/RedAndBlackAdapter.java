/*
 * Renders each NewsItem in one of three row layouts. A news item with a product, outside simple
 * mode, gets a card with image, title, favourite count and star, plus a finger icon picked from
 * the product rating. The card's favourite area is wired to the ItemClickListener through
 * FavorClickListener. Any other news item gets a banner cell if selected, or else a content cell
 * whose arrow or new-indicator depends on NewsReadRecord. Each layout is recognised by its root id
 * before a recycled view is reused.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.NewsReadRecord;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;

public final class RedAndBlackAdapter
  extends ChannelBaseAdapter
{
  /**
   * Read by FavorClickListener at tap time, so setting it later also affects cards already bound.
   */
  ItemClickListener listener;
  /**
   * False by default; when true, every row uses the banner or content layout even if it has a
   * product.
   */
  private boolean simpleMode;
  
  public RedAndBlackAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    NewsItem news = (NewsItem)item;
    // Simple mode, or a missing product, falls through to the plain banner/content layout.
    if ((!simpleMode) && (news.product != null))
    {
      // The id check keeps a banner or content view from being reused as a card.
      if ((convertView == null) || (convertView.getId() != R.id.media_center_red_and_black_item_view))
      {
        convertView = inflater.inflate(R.layout.media_center_red_and_black_item_view, parent, false);
        RedAndBlackViewHolder newHolder = new RedAndBlackViewHolder();
        newHolder.image = ((WebImageView)convertView.findViewById(R.id.image));
        newHolder.title = ((TextView)convertView.findViewById(R.id.title));
        newHolder.favorLayout = ((LinearLayout)convertView.findViewById(R.id.favor_layout));
        newHolder.favorImage = ((ImageView)convertView.findViewById(R.id.favor_image));
        newHolder.favorText = ((TextView)convertView.findViewById(R.id.favor_text));
        newHolder.fingerImage = ((ImageView)convertView.findViewById(R.id.finger_red_black));
        convertView.setTag(newHolder);
      }
      RedAndBlackViewHolder holder = (RedAndBlackViewHolder)convertView.getTag();
      holder.image.load(news.image, context);
      holder.title.setText(news.title);
      // Builds the favourite-count label around favorNum.
      holder.favorText.setText("已有" + news.favorNum + "人收藏");
      // A favourited news item gets the highlighted star, and any other gets the normal one; both
      // are set on each bind because cards are recycled.
      int favorIcon = news.favor ? R.drawable.news_bottom_star_highlight : R.drawable.news_bottom_star_normal;
      holder.favorImage.setImageResource(favorIcon);
      // Only the product rating "b" gives the black finger; any other value gives red.
      boolean isBlack = "b".equals(news.product.rating);
      holder.fingerImage.setImageResource(isBlack ? R.drawable.finger_black : R.drawable.finger_red);
      // A new listener is set on each bind so a recycled card reports the news item it now shows.
      holder.favorLayout.setOnClickListener(new FavorClickListener(this, news));
    }
    else
    {
      // A banner is reused only from a view with the banner id; a freshly inflated banner holder
      // fills only image and title.
      if ((news.selected) && ((convertView == null) || (convertView.getId() != R.id.media_center_banner)))
      {
        convertView = inflater.inflate(R.layout.media_center_banner_cell, parent, false);
        RedAndBlackViewHolder newHolder = new RedAndBlackViewHolder();
        newHolder.image = ((WebImageView)convertView.findViewById(R.id.image_view));
        newHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        newHolder.title = ((TextView)convertView.findViewById(R.id.title));
        convertView.setTag(newHolder);
      }
      else if ((!news.selected) && ((convertView == null) || (convertView.getId() != R.id.media_center_content)))
      {
        convertView = inflater.inflate(R.layout.media_center_content_cell, parent, false);
        RedAndBlackViewHolder newHolder = new RedAndBlackViewHolder();
        newHolder.image = ((WebImageView)convertView.findViewById(R.id.image_view));
        newHolder.title = ((TextView)convertView.findViewById(R.id.title));
        newHolder.goImage = convertView.findViewById(R.id.go_image);
        newHolder.newIndicator = convertView.findViewById(R.id.new_indicator);
        convertView.setTag(newHolder);
      }
      RedAndBlackViewHolder holder = (RedAndBlackViewHolder)convertView.getTag();
      if (news.selected)
      {
        holder.image.load(news.image, context);
        holder.title.setText(news.title);
      }
      else
      {
        holder.image.load(news.miniImg, context);
        holder.title.setText(news.title);
        // unread news shows the "new" indicator instead of the arrow
        if (!NewsReadRecord.isRead(context, news.id, news.date))
        {
          // A holder without a new-indicator view shows the arrow instead.
          if (holder.newIndicator != null)
          {
            holder.newIndicator.setVisibility(View.VISIBLE);
            holder.goImage.setVisibility(View.GONE);
          }
          else
          {
            holder.goImage.setVisibility(View.VISIBLE);
          }
        }
        else
        {
          // Both views are set on every bind because a recycled row may still show the unread
          // state.
          if (holder.newIndicator != null) {
            holder.newIndicator.setVisibility(View.GONE);
          }
          holder.goImage.setVisibility(View.VISIBLE);
        }
      }
    }
    return convertView;
  }
  
  public final void setListener(ItemClickListener itemClickListener)
  {
    listener = itemClickListener;
  }
  
  /**
   * Affects only rows bound after the change.
   */
  public final void setSimpleMode(boolean value)
  {
    simpleMode = value;
  }
}
