/*
 * Binds Place items into a sectioned list and picks the layout by the item's runtime type.
 * HospitalBrief rows use pharmacy_list_view with name and distance. Hospital rows use
 * hospital_list_view with name, grade and distance. The views found at inflation are kept in a
 * TextViewHolder set as the row's tag and filled again when the row is reused.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.f.HospitalBrief;
import me.garsavio.GarsavioDoctorClassic.f.Place;

public final class NearbyPlaceAdapter extends SectionedListAdapter {
    public NearbyPlaceAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        Place itemData = (Place) data;
        // HospitalBrief is tested first, so an object that is both types takes this branch.
        if (itemData instanceof HospitalBrief) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.pharmacy_list_view, parent, false);
                TextViewHolder viewHolder = new TextViewHolder();
                viewHolder.firstText = (TextView) convertView.findViewById(R.id.name);
                viewHolder.thirdText = (TextView) convertView.findViewById(R.id.distance);
                convertView.setTag(viewHolder);
            }
            TextViewHolder viewHolder2 = (TextViewHolder) convertView.getTag();
            viewHolder2.firstText.setText(itemData.getName());
            // getDist is formatted without scaling, to one decimal place: 1.26 becomes "1.3千米".
            viewHolder2.thirdText.setText(String.format("%.1f千米", Double.valueOf(itemData.getDist())));
        } else if (itemData instanceof Hospital) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.hospital_list_view, parent, false);
                TextViewHolder viewHolder3 = new TextViewHolder();
                viewHolder3.firstText = (TextView) convertView.findViewById(R.id.name);
                viewHolder3.secondText = (TextView) convertView.findViewById(R.id.title);
                viewHolder3.thirdText = (TextView) convertView.findViewById(R.id.distance);
                convertView.setTag(viewHolder3);
            }
            TextViewHolder viewHolder4 = (TextViewHolder) convertView.getTag();
            // Only this layout has a grade field, so secondText is filled only here.
            viewHolder4.secondText.setText(((Hospital) itemData).getGrade());
            viewHolder4.firstText.setText(itemData.getName());
            viewHolder4.thirdText.setText(String.format("%.1f千米", Double.valueOf(itemData.getDist())));
        }
        // An item of neither type returns convertView unchanged, which may be null.
        return convertView;
    }
}
