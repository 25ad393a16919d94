/*
 * Dialog click handler that calls one of a place's phone numbers. The chosen item index picks from
 * the phones array, so the array must line up with the dialog's items.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PoiDialPhoneListener implements DialogInterface.OnClickListener {
	final PoiDetailActivity activity;
	final String[] phones;
	
	PoiDialPhoneListener(PoiDetailActivity a, String[] numbers) {
		this.activity = a;
		this.phones = numbers;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String url = "tel:" + phones[which];
		Intent intent =  new Intent();
		// ACTION_CALL places the call directly instead of opening the dialer, and needs the
		// CALL_PHONE permission.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}
}
