/*
 * Handles a tap on a time-slot button in DoctorTimeDialog. The tapped text becomes the selected
 * time. Together with the day at the dialog's dayIndex and the schedule's doctor, price and
 * duration, it is either passed straight to the payment screen for a logged-in user, or stored in
 * the host activity before the registration screen is opened.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorCommentDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicHomeActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDayInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class DoctorTimeClickListener implements View.OnClickListener {
    final DoctorTimeDialog owner;

    DoctorTimeClickListener(final DoctorTimeDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        // Only TextView taps count; the slot buttons that DoctorTimeDialog fills in are read as
        // TextViews.
        if (v instanceof TextView) {
            owner.selectedTime = ((TextView) v).getText().toString();
            com.flurry.android.FlurryAgent.logEvent("actionTiming");
            // dayIndex is the day currently shown, so the chosen time pairs with the visible date.
            ClinicDayInfo day = (ClinicDayInfo) owner.schedule.days.get(owner.dayIndex);
            // A logged-in user goes straight to payment; "PayFromPhone" and fromPay are passed
            // through unchanged.
            if (SessionManager.getInstance(owner.context).isLoggedIn()) {
                ActivityLauncher.startPayment(owner.context,
                                              owner.schedule.doctorId, owner.schedule.doctorName,
                                              day.weekday, day.date, owner.selectedTime,
                                              owner.schedule.price, owner.schedule.duration,
                                              "PayFromPhone", owner.fromPay);
                return;
            }

            // The cast follows fromClinicHome, so the dialog's context must be a
            // ClinicHomeActivity when it is true and a ClinicDoctorCommentDetailActivity
            // otherwise, or a ClassCastException is thrown.
            if (owner.fromClinicHome) {
                ((ClinicHomeActivity) owner.context)
                                                                    .setPhoneAskParams(owner.schedule.doctorId,
                                                                                       owner.schedule.doctorName, day.weekday,
                                                                                       day.date,
                                                                                       owner.selectedTime,
                                                                                       owner.schedule.price,
                                                                                       owner.schedule.duration);
            } else {
                ((ClinicDoctorCommentDetailActivity) owner.context)
                                                                                   .setConsultArgs(
                                                                                                   owner.schedule.doctorId,
                                                                                                   owner.schedule.doctorName,
                                                                                                   day.weekday,
                                                                                                   day.date,
                                                                                                   owner.selectedTime,
                                                                                                   owner.schedule.price,
                                                                                                   owner.schedule.duration);
            }
            // Registration is started for a result with request code 4, after the booking
            // arguments have been stored in the host activity.
            ActivityLauncher.startRegisterForResult(owner.context,
                                                    4);
        }
    }
}
