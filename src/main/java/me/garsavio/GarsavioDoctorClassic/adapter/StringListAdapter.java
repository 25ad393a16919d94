/*
 * Shows each item of a sectioned list as one line holding a Department's name; items of another
 * type fail the cast.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.d.Department;

public final class StringListAdapter extends SectionedListAdapter
{
  public StringListAdapter(Context context)
  {
    super(context);
  }

  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    Department department = (Department)item;
    View view = convertView;
    // Recycled views are reused whatever their origin; only a null convertView is inflated.
    if (view == null)
      view = this.inflater.inflate(R.layout.string_list_view, parent, false);
    ((TextView)view.findViewById(R.id.text_view)).setText(department.name);
    return view;
  }
}
