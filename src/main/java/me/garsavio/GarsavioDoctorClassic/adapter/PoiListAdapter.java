/*
 * Shows each Hospital as a point-of-interest row. The row has the name as title, a line built from
 * grade and alias, a cleared distance text, and a phone view shown only when the hospital has a
 * registration phone. Rows are recycled through a PoiViewHolder kept as the view's tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

public final class PoiListAdapter
  extends SectionedListAdapter
{
  public PoiListAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    Hospital hospital = (Hospital)item;
    // Any non-null recycled view is reused as it is, so it must come from poi_list_view with a
    // PoiViewHolder tag.
    if (convertView == null)
    {
      convertView = inflater.inflate(R.layout.poi_list_view, parent, false);
      PoiViewHolder newHolder = new PoiViewHolder((byte)0);
      newHolder.title = ((TextView)convertView.findViewById(R.id.title));
      newHolder.address = ((TextView)convertView.findViewById(R.id.address));
      newHolder.distanceText = ((TextView)convertView.findViewById(R.id.distance_text));
      newHolder.phone = convertView.findViewById(R.id.phone);
      convertView.setTag(newHolder);
    }
    PoiViewHolder holder = (PoiViewHolder)convertView.getTag();
    holder.title.setText(hospital.getName());
    // Worked examples: grade "A" and alias "B" with name "C" give "A B", and an alias equal to the
    // name gives "A". No grade with alias "B" gives " B" with a leading space.
    String grade = "";
    if (!TextUtils.isEmpty(hospital.getGrade())) {
      grade = "" + hospital.getGrade();
    }
    // the alias is appended only when it differs from the name
    String address = (!TextUtils.isEmpty(hospital.getAlias())) && (!hospital.getName().equals(hospital.getAlias())) ? grade + " " + hospital.getAlias() : grade;
    holder.address.setText(address);
    // Cleared on every bind, so a recycled row never keeps an old distance.
    holder.distanceText.setText("");
    // The phone view is hidden with no number and shown otherwise, set both ways because rows
    // are reused.
    if (!hospital.isHasRegisterPhone()) {
      holder.phone.setVisibility(View.GONE);
    } else {
      holder.phone.setVisibility(View.VISIBLE);
    }
    return convertView;
  }
}
