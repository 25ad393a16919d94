/*
 * Opens the screen for a tapped clinic order in ClinicOrdersListActivity. It looks the order up in
 * the ClinicOrderAdapter. On the first open it marks the order viewed and lowers the session's
 * unread-answer count by one. It then routes by status: unpaid orders go to PaymentActivity with
 * the doctor, price, duration, time and ids, and every other status goes to
 * AskDoctorPaidProblemActivity as a phone clinic order.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.ClinicOrderAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicItem;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderStatus;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class ClinicOrderItemClickListener
        implements AdapterView.OnItemClickListener {

	ClinicOrderItemClickListener(
			ClinicOrdersListActivity clinicOrdersListActivity) {
		this.activity = clinicOrdersListActivity;
	}
    final ClinicOrdersListActivity activity;

	@Override
    public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		final ClinicOrderAdapter adapter = (ClinicOrderAdapter) (parent
				.getAdapter());
		// The row id, not the list position, indexes the adapter
		int index = (int) id;
		ClinicItem order = (ClinicItem) adapter.getItem(index);

		// The count drops once per order because isViewed is set here. Example: a stored count of
		// 3 becomes 2, and a later tap on the same order skips this block.
		if(!order.isViewed) {
			order.isViewed = true;
			SessionManager session = SessionManager.getInstance(activity);
			int unreadAnswers = session.getUnreadAnswers();
			SessionManager session2 = SessionManager
					.getInstance(activity);
			session2.setUnreadAnswers(unreadAnswers - 1);
		}

		if(order.status == OrderStatus.UNPAIED) {
			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra("doctorId", order.docId);
			intent.putExtra("doctorName", order.docName);
			// Date and weekday are always passed empty from this list.
			intent.putExtra("date", "");
			intent.putExtra("weekday", "");
			// Price and duration are sent as decimal strings; for example, a cost of 50 becomes
			// "50".
			intent.putExtra("price", String.format("%d", Integer.valueOf(order.cost)));
			intent.putExtra("duration", String.format("%d", Integer.valueOf(order.duration)));
			intent.putExtra("time", order.inquiryTime);
			intent.putExtra("orderId", order.orderId);
			intent.putExtra("problemId", order.problemId);
			// A null phone number is sent as an empty string, here and in the other branch.
			intent.putExtra("phone", order.telNo == null ? "" : order.telNo);
			intent.putExtra("PaidSource", "DoctorHomeAskedViaPhone");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, AskDoctorPaidProblemActivity.class);
			intent.putExtra("problemId", order.problemId);
			// Both flags are always true for orders opened from this list.
			intent.putExtra("isClinicOrder", true);
			intent.putExtra("isAskViaPhone", true);
			intent.putExtra("orderPhone", order.telNo == null ? "" : order.telNo);
			intent.putExtra("doctorName", order.docName);
			activity.startActivity(intent);
		}
	}
}
