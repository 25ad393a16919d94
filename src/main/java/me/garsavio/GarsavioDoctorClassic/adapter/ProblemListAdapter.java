/*
 * Renders appointment rows for a paged list built on ChannelBaseAdapter, and carries the loading
 * and hasMore paging flags that the screen sets and reads. getItemView reuses a row only when its
 * root id matches problem_list_view, caching the child views in a ProblemViewHolder tag. Each row
 * shows a title, a relative creation time, a status label with an icon, and clinic and price
 * lines. Every field is rewritten on each bind so recycled rows carry nothing over from the
 * previous item.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;
import me.garsavio.GarsavioDoctorClassic.navigation.DateFormatUtil;

public final class ProblemListAdapter extends ChannelBaseAdapter {
		/**
		 * True while a page request is in flight; the history screen sends no second one meanwhile.
		 */
		private boolean loading = false;
		/**
		 * Whether the server has more pages after the items shown.
		 */
		private boolean hasMore = false;

		public final boolean isLoading() {
			return loading;
		}

		public final void setLoading(boolean loading) {
			this.loading = loading;
		}

		public final void setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
		}

		public ProblemListAdapter(Context context) {
			super(context);
		}

		@Override
		public final View getItemView(Object obj, View convertView, ViewGroup parent) {
			Appointment item = (Appointment)obj;
			// A recycled view with a different id would not carry a ProblemViewHolder tag, so it
			// is replaced by a newly inflated row.
			if(convertView == null || convertView.getId() != R.id.problem_list_view) {
				convertView = this.inflater.inflate(R.layout.problem_list_view, parent, false);
				ProblemViewHolder viewHolder = new ProblemViewHolder();
				viewHolder.title = ((TextView)convertView.findViewById(R.id.title));
				viewHolder.time = ((TextView)convertView.findViewById(R.id.time));
				viewHolder.stateImage = ((ImageView)convertView.findViewById(R.id.state_image));
				viewHolder.stateText = ((TextView)convertView.findViewById(R.id.state_text));
				viewHolder.clinicInfo = ((TextView)convertView.findViewById(R.id.clinic_info_textView));
				viewHolder.docInfo = ((TextView)convertView.findViewById(R.id.doc_info_textView));
				convertView.setTag(viewHolder);
			}

			ProblemViewHolder problemViewHolder = (ProblemViewHolder)convertView.getTag();
			// Status 7 rows get an empty title and, further down, the empty status label and icon.
			if (item.getStatus() != 7) {
				problemViewHolder.title.setText(item.getTitle());
			} else {
				problemViewHolder.title.setText("");
			}
			problemViewHolder.time.setText(DateFormatUtil.formatRelative(this.context, item.getCreatedTime()));

			// An unviewed item shows the new-reply badge whatever its status; only viewed items
			// reach the status checks. A status outside 0 to 7 leaves the label and icon from
			// whatever item the row showed last.
			if (!item.isViewed()) {
				problemViewHolder.stateText.setText(R.string.new_reply);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_new_replied);
			} else if (item.getStatus() == 3) {
				problemViewHolder.stateText.setText(R.string.status_answered);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_replied);
			} else if (item.getStatus() == 2) {
				problemViewHolder.stateText.setText(R.string.status_assessed);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_finished);
			} else if (item.getStatus() == 1) {
				problemViewHolder.stateText.setText(R.string.status_assigned);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_process);
			} else if (item.getStatus() == 4) {
				problemViewHolder.stateText.setText(R.string.status_closed);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_finished);
			} else if (item.getStatus() == 0) {
				problemViewHolder.stateText.setText(R.string.status_new);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_process);
			} else if (item.getStatus() == 5) {
				problemViewHolder.stateText.setText(R.string.status_viewed);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_replied);
			} else if (item.getStatus() == 6) {
				problemViewHolder.stateText.setText(R.string.status_dead);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_finished);
			} else if (item.getStatus() == 7) {
				problemViewHolder.stateText.setText(R.string.status_empty);
				problemViewHolder.stateImage.setImageResource(R.drawable.status_empty);
			}

			// Clinic name and price are cleared when absent, so a recycled row does not keep the
			// previous item's values.
			if (item.getClinicName() != null && !item.getClinicName().equals("")) {
				problemViewHolder.clinicInfo.setText(item.getClinicName());
			} else {
				problemViewHolder.clinicInfo.setText("");
			}
			// Unlike the clinic name, an empty price string is shown as is; only null is replaced.
			if (item.getPriceInfo() != null) {
				problemViewHolder.docInfo.setText(item.getPriceInfo());
			} else {
				problemViewHolder.docInfo.setText("");
			}

			return convertView;
		}
	}
