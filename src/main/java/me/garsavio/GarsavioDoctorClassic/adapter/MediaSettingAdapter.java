/*
 * Lists HealthItem entries as rows, each with a name and an on/off switch image that reflects the
 * item's subscribed flag. Each bind attaches a SwitchClickListener for that position. The listener
 * reads items, controller and toast directly from this adapter, sends the change through
 * controller, and has the outcome reported with the shared toast.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthItem;

public final class MediaSettingAdapter extends BaseAdapter {
    /**
     * Must be set through setController before any switch is clicked, because the click listener
     * enqueues its request here.
     */
    DiseaseRequestQueue controller;
    ArrayList items = new ArrayList();
    private LayoutInflater layoutInflater;
    /**
     * One toast created with empty text; the request callback sets its text before each show.
     */
    Toast toast;

    public MediaSettingAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * Does not refresh the list, so notify the list after replacing items.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final void setController(DiseaseRequestQueue controller) {
        this.controller = controller;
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
        // Uses the item's own id rather than its position.
        return (long) ((HealthItem) this.items.get(position)).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.media_center_setting_list_cell, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(((HealthItem) this.items.get(position)).name);
        ImageView switches = (ImageView) convertView.findViewById(R.id.switches);
        if (((HealthItem) this.items.get(position)).subscribed) {
            switches.setImageResource(R.drawable.switch_on);
        } else {
            switches.setImageResource(R.drawable.switch_off);
        }
        // A new listener on each bind ties the switch to this row's current position and replaces
        // any listener left on a recycled view.
        switches.setOnClickListener(new SwitchClickListener(this, position));
        return convertView;
    }
}
