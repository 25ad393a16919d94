/*
 * Shows each Hospital of a sectioned list as a row with its name and grade. Rows are recycled
 * through a HospitalViewHolder stored as the view's tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

public final class HospitalListAdapter
  extends SectionedListAdapter
{
  public HospitalListAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    Hospital hospital = (Hospital)item;
    // Any non-null recycled view is reused as it is, so it must come from hospital_list_view and
    // carry a HospitalViewHolder tag.
    if (convertView == null)
    {
      convertView = inflater.inflate(R.layout.hospital_list_view, parent, false);
      HospitalViewHolder newHolder = new HospitalViewHolder((byte)0);
      newHolder.name = ((TextView)convertView.findViewById(R.id.name));
      newHolder.title = ((TextView)convertView.findViewById(R.id.title));
      newHolder.distance = ((TextView)convertView.findViewById(R.id.distance));
      convertView.setTag(newHolder);
    }
    HospitalViewHolder holder = (HospitalViewHolder)convertView.getTag();
    holder.name.setText(hospital.getName());
    // The grade, not a job title, goes into the title view.
    holder.title.setText(hospital.getGrade());
    // The distance keeps its space in the layout but is never shown.
    holder.distance.setVisibility(View.INVISIBLE);
    return convertView;
  }
}
