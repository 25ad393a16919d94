/*
 * Maps flat list positions onto an ordered series of sections, where each section's rows run
 * title, then items, then footer. Every lookup walks the sections from the start and subtracts
 * each section's row count until the position falls inside one.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import java.util.LinkedList;
import java.util.List;

public final class SectionList {
    private List sections = new LinkedList();

    protected SectionList() {
    }

    public final int getSectionCount() {
        return this.sections.size();
    }

    public final void addSection(String title, List list) {
        this.sections.add(new Section(title, list));
    }

    public final boolean isHeaderPosition(int position) {
        for (Section section : (List<Section>) this.sections) {
            // Sections with no rows are skipped, so position 0 lands on the first non-empty
            // section. For example, with A (title, 2 items) and B (title, 1 item, footer),
            // position 3 becomes 0 in B, which is a header.
            if (position == 0 && section.getItemCount() > 0) {
                return section.hasTitle();
            }
            if (position < section.getItemCount()) {
                return false;
            }
            position -= section.getItemCount();
        }
        return false;
    }

    public final int getTotalCount() {
        int count = 0;
        for (Section section : (List<Section>) this.sections) {
            count += section.getItemCount();
        }
        return count;
    }

    public final void addFooterSection(String footer, List list) {
        this.sections.add(new Section(footer, list, (byte) 0));
    }

    public final boolean isFooterPosition(int position) {
        for (Section section : (List<Section>) this.sections) {
            // With the same sections, position 5 becomes 2 in B. That is B's last row, and B has a
            // footer, so position 5 is a footer position.
            if (position == section.getItemCount() - 1) {
                return section.hasFooter();
            }
            if (position < section.getItemCount() - 1) {
                return false;
            }
            position -= section.getItemCount();
        }
        return false;
    }

    public final void clear() {
        this.sections.clear();
    }

    public final Object getItem(int pos) {
        int items = 0;
        for (Section section : (List<Section>) this.sections) {
            items += section.getItemCount();
            if (pos < items) {
                // position relative to the start of this section
                pos = (pos - items) + section.getItemCount();
                // With the same sections, position 4 is local row 1 in B. That row is neither
                // title nor footer, so B's item at index 0 is returned after skipping the title
                // row.
                return section.hasTitle() && pos == 0 ? section.title : (!section.hasFooter() || pos != section.getItemCount() + -1) ? section.items.get(section.hasTitle() ? pos - 1 : pos) : section.footer;
            }
        }
        // Any position past the last row returns null.
        return null;
    }

    public final Section getSection(int index) {
        return (Section) this.sections.get(index);
    }

    public final void removeSection(int pos) {
        // Indices at or past the section count are ignored.
        if (pos < this.sections.size()) {
            this.sections.remove(pos);
        }
    }
}
