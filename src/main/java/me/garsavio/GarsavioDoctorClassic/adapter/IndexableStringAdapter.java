/*
 * Shows each item of a sectioned, indexable list as a single line of text taken from a
 * SymptomCondition's name.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

public final class IndexableStringAdapter extends SectionedListAdapter
{
  public IndexableStringAdapter(Context context)
  {
    super(context);
  }

  @Override
  public final View getItemView(Object item, View convertView, ViewGroup parent)
  {
    SymptomCondition condition = (SymptomCondition)item;
    View view = convertView;
    // Any recycled view is reused as this layout; only a missing one triggers inflation, and the
    // text view is looked up again on each bind.
    if (view == null)
      view = this.inflater.inflate(R.layout.string_list_view_for_indexable_list, parent, false);
    ((TextView)view.findViewById(R.id.text_view)).setText(condition.getName());
    return view;
  }
}
