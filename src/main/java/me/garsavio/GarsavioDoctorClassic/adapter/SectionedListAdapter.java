/*
 * Base adapter that shows a SectionList as one flat list. It draws section titles and footers
 * itself and leaves each item row to getItemView in a subclass. getView fetches the row's object,
 * asks the SectionList whether the position is a title or a footer, and picks a layout to match.
 * Title and footer rows cannot be clicked. addSection, addFooterSection and clearSections refresh
 * the list through notifyDataSetInvalidated.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;

public abstract class SectionedListAdapter extends InflaterAdapter {
    protected SectionList sections = new SectionList();

    public SectionedListAdapter(Context context) {
        super(context);
    }

    /**
     * Called only for item rows; convertView has already been set to null if it was a title or
     * footer view.
     */
    public abstract View getItemView(Object obj, View view, ViewGroup viewGroup);

    protected View getGroupTitleView(String title, View convertView, ViewGroup parent) {
        // A null or empty title produces no view.
        if (title == null || title.length() == 0) {
            return null;
        }
        if (convertView == null) {
            // The inflated layout must contain a TextView with id group_title.
            convertView = this.inflater.inflate(R.layout.list_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_title)).setText(title);
        return convertView;
    }

    public final void addSection(String title, List contents) {
        this.sections.addSection(title, contents);
        // Refreshes the list because the positions of every later row shift.
        notifyDataSetInvalidated();
    }

    public final String[] getSectionTitles() {
        String[] titles = new String[this.sections.getSectionCount()];
        for (int i = 0; i < this.sections.getSectionCount(); i++) {
            // Untitled sections give an empty string, so the array has exactly one entry per
            // section.
            titles[i] = this.sections.getSection(i).title == null ? "" : this.sections.getSection(i).title;
        }
        return titles;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because title and footer rows are disabled.
        return false;
    }

    public void clearSections() {
        this.sections.clear();
        notifyDataSetInvalidated();
    }

    public final void removeSection(int pos) {
        // Nothing is refreshed here, so the caller must notify the list after removing a section.
        this.sections.removeSection(pos);
    }

    public final void addFooterSection(String footer, List list) {
        this.sections.addFooterSection(footer, list);
        notifyDataSetInvalidated();
    }

    public final int getSectionOffset(int section) {
        int offset = 0;
        // Sums the row counts of the sections before the given one; for example, two sections of 3
        // rows give an offset of 3 for section 1. An index past the last section returns the
        // total.
        for (int i = 0; i < this.sections.getSectionCount() && i != section; i++) {
            offset += this.sections.getSection(i).getItemCount();
        }
        return offset;
    }

    @Override
    public int getCount() {
        return this.sections.getTotalCount();
    }

    @Override
    public Object getItem(int position) {
        return this.sections.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched first, since this object is the title, the footer or the item for this position,
        // depending on the checks below.
        Object item = getItem(position);
        if (this.sections.isHeaderPosition(position)) {
            if (convertView != null) {
                // Reuse depends on the recycled view's own id, so a view that is not a title view
                // is dropped.
                if (convertView.getId() != R.id.group_title) {
                    convertView = null;
                }
            }
            return getGroupTitleView((String) item, convertView, parent);
        }
        View footerView;
        if (this.sections.isFooterPosition(position)) {
            if (convertView != null) {
                if (convertView.getId() != R.id.group_footer) {
                    convertView = null;
                }
            }
            String footer = (String) item;
            if (footer != null) {
                if (footer.length() != 0) {
                    if (convertView != null) {
                        footerView = convertView;
                    } else {
                        // The root of the footer layout is cast to TextView, so that layout must
                        // be a single TextView.
                        footerView = this.inflater.inflate(R.layout.list_group_footer, parent, false);
                    }
                    ((TextView) footerView).setText(footer);
                } else {
                    footerView = null;
                }
            } else {
                footerView = null;
            }
            return footerView;
        }
        // title and footer views cannot be reused for items
        if (convertView != null && (convertView.getId() == R.id.group_title || convertView.getId() == R.id.group_footer)) {
            convertView = null;
        }
        // Subclasses cast the item to their own type, so every section's list must hold that type.
        return getItemView(item, convertView, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        // Title and footer rows cannot be clicked.
        if (this.sections.isHeaderPosition(position) || this.sections.isFooterPosition(position)) {
            return false;
        }
        return true;
    }
}
