/*
 * Presents several child adapters as one list by placing their rows end to end, in the order kept
 * in items. Each Adapter call walks the children from the front. It subtracts each child's count
 * from the position until the position falls inside one child, then forwards the call with that
 * local position. Children can be added at the back or the front, and each add calls
 * notifyDataSetChanged so the list reads the counts again.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public final class CompositeAdapter extends InflaterAdapter {
    /**
     * Child adapters in display order; the child at index 0 supplies the first rows.
     */
    private LinkedList items;

    public CompositeAdapter(Context context) {
        super(context);
        this.items = new LinkedList();
    }

    public final void addAdapter(InflaterAdapter adapter) {
        this.items.add(adapter);
        notifyDataSetChanged();
    }

    public final void addAdapterAtFront(InflaterAdapter adapter) {
        this.items.add(0, adapter);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The total is summed again on every call, so a change in a child's data shows up without
        // adding the child again.
        int count = 0;
        for (int i = 0; i < this.items.size(); i++) {
            count += ((InflaterAdapter) this.items.get(i)).getCount();
        }
        return count;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Example: with children of counts 3 and 5, position 4 is not below 3, so it drops to 1
        // and row 1 of the second child is returned. A position past the total falls through to
        // null.
        int childPosition = position;
        for (int i = 0; i < this.items.size(); i++) {
            if (childPosition < ((InflaterAdapter) this.items.get(i)).getCount()) {
                return ((InflaterAdapter) this.items.get(i)).getItem(childPosition);
            }
            childPosition -= ((InflaterAdapter) this.items.get(i)).getCount();
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        int childPosition = position;
        for (int i = 0; i < this.items.size(); i++) {
            if (childPosition < ((InflaterAdapter) this.items.get(i)).getCount()) {
                return ((InflaterAdapter) this.items.get(i)).getItemId(childPosition);
            }
            childPosition -= ((InflaterAdapter) this.items.get(i)).getCount();
        }
        // A position beyond every child gives 0.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        int childPosition = position;
        for (int i = 0; i < this.items.size(); i++) {
            if (childPosition < ((InflaterAdapter) this.items.get(i)).getCount()) {
                // convertView is passed on as given, whichever child first produced it.
                View view = ((InflaterAdapter) this.items.get(i)).getView(childPosition, convertView, parent);
                return view;
            }
            childPosition -= ((InflaterAdapter) this.items.get(i)).getCount();
        }
        return null;
    }

    @Override // android.widget.Adapter, android.widget.ListAdapter
    public final boolean isEnabled(int position) {
        // Stays false when no child holds the position.
        boolean is_enabled = false;
        int childPosition = position;
        for (int i = 0; i < this.items.size(); i++) {
            if (childPosition < ((InflaterAdapter) this.items.get(i)).getCount()) {
                is_enabled = ((InflaterAdapter) this.items.get(i)).isEnabled(childPosition);
                break;
            }
            childPosition -= ((InflaterAdapter) this.items.get(i)).getCount();
        }
        return is_enabled;
    }
}
