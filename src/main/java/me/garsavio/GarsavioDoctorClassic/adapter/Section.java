/*
 * Describes one block of a sectioned list: an optional title row, the items, and an optional
 * footer row, all counted together by getItemCount. The title and footer each add a row only when
 * non-empty.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class Section {
    public List items;
    public String footer;
    public Object data;
    public String title;

    private Section(String title, String footer, List list) {
        this.title = title;
        if (list == null) {
            this.items = null;
        } else {
            // The list is copied, so later changes to the caller's list do not change the section.
            this.items = new ArrayList(list.size());
            this.items.addAll(list);
        }
        this.data = null;
        this.footer = footer;
    }

    /**
     * Builds a footer-only section; the byte argument is not used.
     */
    public Section(String footer, List list, byte b) {
        this(null, footer, list);
    }

    public Section(String sectionTitle, List items) {
        this(sectionTitle, null, items);
    }

    public final int getItemCount() {
        // For example, a title, three items and no footer give 4, and a null list counts as no
        // items.
        return (hasTitle() ? 1 : 0) + (this.items == null ? 0 : this.items.size()) + (hasFooter() ? 1 : 0);
    }

    public final boolean hasTitle() {
        return !TextUtils.isEmpty(this.title);
    }

    public final boolean hasFooter() {
        return !TextUtils.isEmpty(this.footer);
    }
}
