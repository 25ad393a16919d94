/*
 * Shows health alert items as cells, each with a HealthItem's name and a picture taken from its
 * image URL. setItems swaps in a new list and refreshes. getView binds one cell and hands its
 * image view to the shared ImageLoader for display.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthItem;

public final class HealthAlertAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds HealthItem objects. setItems stores the given list itself, not a copy.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater layoutInflater;

    public HealthAlertAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a view whose own id is health_alert_content is reused; any other view is replaced
        // by a fresh cell.
        if (convertView == null || convertView.getId() != R.id.health_alert_content) {
            convertView = this.layoutInflater.inflate(R.layout.health_alert_content_cell, parent, false);
        }
        HealthItem item = (HealthItem) getItem(position);
        // The holder is a local created on every call and never attached to the view, so both
        // lookups run each time.
        ViewHolder holder = new ViewHolder((byte) 0);
        holder.title = (TextView) convertView.findViewById(R.id.health_alert_title);
        holder.image = (WebImageView) convertView.findViewById(R.id.health_alert_imag);
        holder.title.setText(item.name);
        // The image is reset and its bitmap cleared before the new URL is set, so a recycled cell
        // does not keep showing the previous item's bitmap.
        holder.image.reset();
        holder.image.setImageBitmap(null);
        holder.image.setUrl(item.image);
        ImageLoader.getInstance(this.context).display(holder.image);
        return convertView;
    }
}
