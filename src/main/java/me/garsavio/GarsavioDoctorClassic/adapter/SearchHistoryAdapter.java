/*
 * Shows a list of past search terms with one extra row after them. Each term is a plain row. The
 * last row reads as a no-history note when the list is empty, and as a clear-history entry
 * otherwise. The caller's list is kept by reference, so changes the caller makes to it change what
 * is drawn.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;

public final class SearchHistoryAdapter extends BaseAdapter {
	/**
	 * Entries are cast to CharSequence when bound, so the list must hold text values.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public SearchHistoryAdapter(Context context, ArrayList itemList) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = itemList;
	}

	// one extra row at the end for the "clear" or "no history" entry
	public final int getCount() {
		return items.size() + 1;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position equal to the size is the extra row. With 3 terms, positions 0–2 are terms and
		// 3 is the clear row; with 0 terms, position 0 is the no-history row.
		if (position == items.size()) {
			if (items.size() == 0) {
				// A recycled view is reused only if its root id matches this row's layout, because
				// the three row kinds use different layouts.
				if (convertView == null || convertView.getId() != R.id.search_knowledge_history_no_content_view) {
					convertView = inflater.inflate(R.layout.search_knowledge_history_no_content_view, parent, false);
				}
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText("暂无搜索历史");
			} else {
				if (convertView == null || convertView.getId() != R.id.search_knowledge_history_clear_item_view) {
					convertView = inflater.inflate(R.layout.search_knowledge_history_clear_item_view, parent,false);
				}
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText("清空搜索历史");
			}
		} else {
			if (convertView == null || convertView.getId() != R.id.search_knowledge_history_item_view) {
				convertView = inflater.inflate(R.layout.search_knowledge_history_item_view, parent, false);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText((CharSequence) this.items.get(position));
		}
		return convertView;
	}
}
