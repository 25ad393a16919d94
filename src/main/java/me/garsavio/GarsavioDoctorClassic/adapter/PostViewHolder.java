/*
 * Caches a post row's child views so that getItemView can rebind a recycled row without looking
 * them up again.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class PostViewHolder {
    public TextView contentView;
    final ProblemListAdapter2 adapter;
    /**
     * The image, delete, tag and bubble views are null when the inflated layout lacks them, so
     * getItemView checks each one.
     */
    public WebImageView imageView;
    public ImageView deleteView;
    public TextView tagView;
    public View bubbleView;

    PostViewHolder(ProblemListAdapter2 adapter2) {
        this.adapter = adapter2;
    }
}
