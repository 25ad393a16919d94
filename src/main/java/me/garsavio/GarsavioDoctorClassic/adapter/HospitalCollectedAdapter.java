/*
 * Fills a sectioned list with saved hospital entries, casting each item to ResultInfo and showing
 * its summary as the row title.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.ResultInfo;

public final class HospitalCollectedAdapter extends SectionedListAdapter
{
  public HospitalCollectedAdapter(Context context)
  {
    super(context);
  }

  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    ResultInfo resultInfo = (ResultInfo)item;
    View view = convertView;
    // The holder is built only when inflating and kept as the view's tag, so recycled views skip
    // the lookups; any convertView is assumed to carry this holder.
    if (view == null)
    {
      view = this.inflater.inflate(R.layout.hospital_collected_item_view, parent, false);
      HospitalCollectedHolder newHolder = new HospitalCollectedHolder((byte)0);
      newHolder.title = ((TextView)view.findViewById(R.id.title));
      newHolder.phone = view.findViewById(R.id.phone);
      view.setTag(newHolder);
    }
    HospitalCollectedHolder holder = (HospitalCollectedHolder)view.getTag();
    holder.title.setText(resultInfo.summary);
    holder.phone.setVisibility(View.GONE);
    return view;
  }
}
