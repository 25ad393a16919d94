/*
 * Binds NearbyDoctor records into nearby_doctor_view rows of a sectioned list. The four text views
 * are cached in a NearbyDoctorViewHolder stored as the row's tag and refilled on each bind. The
 * distance column is shown by default and can be turned off with disableDistance.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.NearbyDoctor;

public final class NearbyDoctorAdapter extends SectionedListAdapter {
    private boolean showDistance;

    public NearbyDoctorAdapter(Context context) {
        super(context);
        // Distance is shown unless disableDistance is called.
        this.showDistance = true;
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        NearbyDoctor itemData = (NearbyDoctor) data;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.nearby_doctor_view, parent, false);
            NearbyDoctorViewHolder viewHolder = new NearbyDoctorViewHolder((byte) 0);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.description = (TextView) convertView.findViewById(R.id.description);
            // Visibility is set only when a row is first inflated, so disableDistance has to be
            // called before rows are created; a reused row keeps the state it was built with.
            if (this.showDistance) {
                viewHolder.distance.setVisibility(View.VISIBLE);
            } else {
                viewHolder.distance.setVisibility(View.GONE);
            }
            convertView.setTag(viewHolder);
        }
        NearbyDoctorViewHolder viewHolder2 = (NearbyDoctorViewHolder) convertView.getTag();
        viewHolder2.name.setText(itemData.name);
        if (this.showDistance) {
            // The distance is divided by 1000 and shown to one decimal place: 1530 becomes
            // "1.5公里".
            viewHolder2.distance.setText(String.format("%.1f公里", Double.valueOf(itemData.distance / 1000.0d)));
        }
        // goodAt, department name and title are joined with single spaces.
        viewHolder2.title.setText(itemData.goodAt + " " + itemData.departmentName + " " + itemData.title);
        viewHolder2.description.setText(itemData.hospitalName);
        return convertView;
    }

    public final void disableDistance() {
        this.showDistance = false;
    }
}
