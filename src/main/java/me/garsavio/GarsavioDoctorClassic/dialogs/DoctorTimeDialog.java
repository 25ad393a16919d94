/*
 * Shows a doctor's bookable time slots one day at a time in a bottom dialog. show builds the
 * dialog, wires the previous, next and dismiss buttons and calls refreshDay, which redraws the day
 * at dayIndex from schedule.days. The day-change listeners and DoctorTimeClickListener work
 * through the package-private fields. One shared click listener serves every slot button and reads
 * selectedTime and dayIndex from this object.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDayInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicTimeSlot;
import me.garsavio.GarsavioDoctorClassic.navigation.HtmlTextUtil;

public final class DoctorTimeDialog {

    Context context;
    Dialog dialog;
    /**
     * Pixels subtracted from the display height to size the dialog; a value of 0 gives the full
     * display height.
     */
    private int heightOffset;
    String selectedTime = "";
    /**
     * Index into schedule.days; refreshDay disables the previous button at 0 and the next button
     * at the last index.
     */
    int dayIndex = 0;
    ClinicConsultInfo schedule;
    private View.OnClickListener timeClickListener = new DoctorTimeClickListener(this);
    boolean fromPay = false;
    boolean fromClinicHome = false;

    public DoctorTimeDialog(Context context, ClinicConsultInfo schedule, int height,
            boolean fromPay, boolean fromClinicHome) {
        this.context = context;
        this.schedule = schedule;
        this.heightOffset = height;
        this.fromPay = fromPay;
        this.fromClinicHome = fromClinicHome;
    }

    /**
     * Needs the dialog from show and a non-empty days list, since it reads the day at dayIndex
     * directly.
     */
    final void refreshDay() {
        ClinicDayInfo day = (ClinicDayInfo) this.schedule.days.get(this.dayIndex);
        ((TextView) this.dialog.findViewById(R.id.today)).setText(day.date + " " + day.weekday);
        LinearLayout timeArea = (LinearLayout) this.dialog.findViewById(R.id.time_view_area);
        // Old rows are removed first, so switching days never leaves the previous day's slots
        // behind.
        timeArea.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this.context
                                              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = null;

        // Time slots are laid out three per row.
        for (int index = 0; index < day.timeSlots.size(); ++index) {
            // A new row starts with all three buttons invisible, so a last row holding one or two
            // slots shows only those.
            if (row == null) {
                row = inflater.inflate(R.layout.doctor_time_tab_line, null);
                row.findViewById(R.id.button1).setVisibility(View.INVISIBLE);
                row.findViewById(R.id.button2).setVisibility(View.INVISIBLE);
                row.findViewById(R.id.button3).setVisibility(View.INVISIBLE);
                timeArea.addView(row);
            }

            // Positions count from 1 to pick the column: with five slots, positions 1 to 3 fill
            // the first row and position 3 resets row, then positions 4 and 5 fill buttons 1 and 2
            // of a second row while its button 3 stays hidden.
            int position = index + 1;
            TextView button;
            if (position % 3 == 1) {
                button = (TextView) row.findViewById(R.id.button1);
                button.setText(((ClinicTimeSlot) day.timeSlots.get(index)).time);
                button.setOnClickListener(this.timeClickListener);
                button.setVisibility(View.VISIBLE);
                // Unavailable slots are shown but disabled, so they take no taps.
                button.setEnabled(((ClinicTimeSlot) day.timeSlots.get(index)).available);
            } else if (position % 3 == 2) {
                button = (TextView) row.findViewById(R.id.button2);
                button.setText(((ClinicTimeSlot) day.timeSlots.get(index)).time);
                button.setOnClickListener(this.timeClickListener);
                button.setVisibility(View.VISIBLE);
                button.setEnabled(((ClinicTimeSlot) day.timeSlots.get(index)).available);
            } else if (position % 3 == 0) {
                button = (TextView) row.findViewById(R.id.button3);
                button.setText(((ClinicTimeSlot) day.timeSlots.get(index)).time);
                button.setOnClickListener(this.timeClickListener);
                button.setVisibility(View.VISIBLE);
                button.setEnabled(((ClinicTimeSlot) day.timeSlots.get(index)).available);
                row = null;
            }
        }

        // Stepping stops at both ends; with a one-day schedule both previous and next are
        // disabled.
        if (this.dayIndex == 0) {
            this.dialog.findViewById(R.id.prev_day).setEnabled(false);
        } else {
            this.dialog.findViewById(R.id.prev_day).setEnabled(true);
        }

        if (this.dayIndex == this.schedule.days.size() - 1) {
            this.dialog.findViewById(R.id.next_day).setEnabled(false);
        } else {
            this.dialog.findViewById(R.id.next_day).setEnabled(true);
        }

        ((TextView) this.dialog.findViewById(R.id.cost_text))
                               .setText(HtmlTextUtil.parseHtml((Activity) this.context, this.schedule.price));
    }

    public final Dialog show() {
        this.dialog = new Dialog(this.context, R.style.FullScreenDialog);
        this.dialog.setContentView(R.layout.doctor_contact_area);
        // Height is the display height minus heightOffset; the context must be an Activity for
        // this cast, as refreshDay also requires for the price text.
        this.dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight() - this.heightOffset);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.dialog.findViewById(R.id.next_day).setOnClickListener(new IncrementClickListener(this));
        this.dialog.findViewById(R.id.prev_day).setOnClickListener(new DecrementClickListener(this));
        this.dialog.findViewById(R.id.dismiss_me).setOnClickListener(new DismissClickListener2(this));
        this.dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        // refreshDay runs last, after the buttons are wired, to fill in the day at dayIndex.
        this.refreshDay();
        return this.dialog;
    }
}
