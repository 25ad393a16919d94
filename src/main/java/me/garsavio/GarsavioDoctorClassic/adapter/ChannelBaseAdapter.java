/*
 * Base for channel lists that adds an empty-state row and text group titles to
 * SectionedListAdapter. getView asks getItem for the entry: a null entry or the EmptyMarker
 * sentinel gets the empty_view layout, and anything else goes to SectionedListAdapter.getView.
 * Header positions are reported as disabled. clearSections resets the clickable and selectable
 * flags before delegating.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public abstract class ChannelBaseAdapter
  extends SectionedListAdapter
{
  /**
   * Shared sentinel; getView compares entries to this exact instance by identity, not with equals.
   */
  private static EmptyMarker emptyMarker = new EmptyMarker();
  private boolean clickable = false;
  private boolean selectable = false;
  
  public ChannelBaseAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  protected final View getGroupTitleView(String title, View convertView, ViewGroup parent)
  {
    View titleView;
    // A null or empty title yields null instead of a title view.
    if ((title != null) && (title.length() != 0))
    {
      if (convertView == null) {
        titleView = inflater.inflate(R.layout.list_group_title, parent, false);
      } else {
        // The recycled view is cast to TextView, so it must come from the list_group_title layout.
        titleView = convertView;
      }
      ((TextView)titleView).setText(title);
    }
    else
    {
      titleView = null;
    }
    return titleView;
  }
  
  public final void setClickable(boolean value)
  {
    clickable = value;
  }
  
  @Override
  public final void clearSections()
  {
    clickable = false;
    selectable = false;
    super.clearSections();
  }
  
  public final void setSelectable(boolean value)
  {
    selectable = value;
  }
  
  public final boolean isSelectable()
  {
    return selectable;
  }
  
  @Override
  public int getCount()
  {
    return sections.getTotalCount();
  }
  
  @Override
  public Object getItem(int position)
  {
    // A null section set, or a position at or past the total count, gives null, which getView then
    // draws as the empty row.
    if ((sections != null) && (sections.getTotalCount() > position)) {
      return sections.getItem(position);
    }
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object item = getItem(position);
    // Both the sentinel and null fall through to the empty view, reusing a recycled view only when
    // it carries the empty_view id.
    if ((item != emptyMarker) && (item != null))
    {
      convertView = super.getView(position, convertView, parent);
    }
    else if ((convertView == null) || (convertView.getId() != R.id.empty_view))
    {
      convertView = inflater.inflate(R.layout.empty_view, parent, false);
    }
    return convertView;
  }
  
  @Override
  public boolean isEnabled(int position)
  {
    // Header rows can't be tapped; every other position, including an empty row, is enabled.
    return !sections.isHeaderPosition(position);
  }
}
