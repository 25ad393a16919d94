/*
 * Binds ShortNewsItem reminders into reminds_list_item_view rows and shows a share panel under the
 * one row whose id equals selectedId. Each bind loads the item's image through ImageLoader and
 * attaches fresh click listeners. The image opens the item's channel list, and the three share
 * buttons call back into the hosting RemindListActivity. The activity drives the state through
 * setSelectedId, setPosition and the two shared flags, which take effect on the next bind.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsItem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class RemindListAdapter extends ChannelBaseAdapter {
    /**
     * The share listeners cast this to RemindListActivity, so share clicks need the adapter to be
     * built with that activity.
     */
    Context context3;
    private boolean friendCircleShared;
    /**
     * The share listeners read this when clicked, not at bind time, so setPosition has to be
     * called before a share button is tapped.
     */
    int position;
    /**
     * Starts at 0, so an item whose id is 0 counts as selected until setSelectedId changes it.
     */
    private int selectedId;
    private boolean weixinShared;

    public RemindListAdapter(Context context) {
        super(context);
        this.selectedId = 0;
        this.weixinShared = false;
        this.friendCircleShared = false;
        this.context3 = context;
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        ShortNewsItem itemData = (ShortNewsItem) data;
        // A recycled view whose root id is not this layout's id came from another kind of row. Its
        // tag is cleared and a new row is inflated.
        if (convertView == null || convertView.getId() != R.id.reminds_list_item_view) {
            if (convertView != null) {
                Log.d("CYMEM", "Convert View is not given up");
                convertView.setTag(null);
            } else {
                Log.d("CYMEM", "Convert View is null");
            }
            convertView = this.inflater.inflate(R.layout.reminds_list_item_view, parent, false);
            RemindViewHolder remindViewHolder = new RemindViewHolder((byte) 0);
            remindViewHolder.title = (TextView) convertView.findViewById(R.id.short_news_item_content);
            remindViewHolder.image = (WebImageView) convertView.findViewById(R.id.image);
            remindViewHolder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);
            convertView.setTag(remindViewHolder);
        } else {
            Log.d("CYMEM", "Convert View is resued");
        }
        RemindViewHolder viewHolder = (RemindViewHolder) convertView.getTag();
        viewHolder.title.setText(itemData.rawContent);
        viewHolder.image.setVisibility(View.VISIBLE);
        // The old image is reset and cleared before the new URL is set, so a reused row does not
        // show the previous item's picture while the new one loads.
        viewHolder.image.reset();
        viewHolder.image.setImageBitmap(null);
        viewHolder.image.setUrl(itemData.image);
        ImageLoader.getInstance(this.context3).display(viewHolder.image);
        viewHolder.image.setOnClickListener(new RemindShareOwnerListener(this, itemData));
        // Only the selected row shows the panel. Its WeChat and friend-circle buttons become
        // visible only after their shared flags are set.
        if (this.selectedId == itemData.id) {
            if (!this.weixinShared) {
                // A hidden option uses INVISIBLE rather than GONE. It keeps its space, so the
                // other share buttons stay in place.
                viewHolder.shareLayout.findViewById(R.id.share_weixin_layout).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.shareLayout.findViewById(R.id.share_weixin_layout).setVisibility(View.VISIBLE);
            }
            if (!this.friendCircleShared) {
                viewHolder.shareLayout.findViewById(R.id.share_friend_circle_layout).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.shareLayout.findViewById(R.id.share_friend_circle_layout).setVisibility(View.VISIBLE);
            }
            viewHolder.shareLayout.setAnimation(AnimationUtils.loadAnimation(this.context3, R.anim.dialog_show));
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.GONE);
        }
        // Listeners are created on every bind. They hold the adapter rather than the item, so they
        // act on the adapter's position at click time.
        viewHolder.shareLayout.findViewById(R.id.share_sina_layout).setOnClickListener(new SinaShareClickListener(this));
        viewHolder.shareLayout.findViewById(R.id.share_weixin_layout).setOnClickListener(new WeixinShareClickListener(this));
        viewHolder.shareLayout.findViewById(R.id.share_friend_circle_layout).setOnClickListener(new FriendCircleShareClickListener(this));
        return convertView;
    }

    public final void setFriendCircleShared(boolean isShared) {
        this.friendCircleShared = isShared;
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSelectedId(int id) {
        this.selectedId = id;
    }

    public final void setWeixinShared(boolean isShared) {
        this.weixinShared = isShared;
    }
}
