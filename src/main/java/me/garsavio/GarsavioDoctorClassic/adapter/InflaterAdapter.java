/*
 * Abstract list-adapter base that keeps the given Context and fetches a LayoutInflater once at
 * construction, so subclasses can inflate row views.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class InflaterAdapter extends BaseAdapter {


    protected LayoutInflater inflater;
    public Context context;

    public InflaterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
