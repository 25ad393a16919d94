/*
 * Lets the user pick either a pregnancy date or a birth date in a bottom-anchored DatePicker
 * dialog and hands the result to a SubscribeListener. The constructor parses the two incoming
 * year-month-day strings and picks the mode: 0 uses the pregnancy fields, 1 the birth fields.
 * show2 builds the dialog and wires the confirm, cancel and tab listeners, which share this
 * object's package-private fields. updateDatePicker and updateTabs redraw the picker and tab
 * styling for the current mode, and they rely on show2 having looked up the views.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.SubscribeListener;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;

public final class PaymentDialog {

    /**
     * Mode starts at 1. A parsable pregnancy string switches it to 0, but the birth string is
     * parsed afterwards and sets it back to 1, so the birth date wins when both parse.
     */
    public PaymentDialog(Context context, SubscribeListener callback, String pregnancyTime, String birthTime) {
        mode = 1;
        pregnancyChangedListener = new DatePickerListener(this);
        birthChangedListener = new DatePickerListenerAlt(this);
        this.context = context;
        this.callback = callback;
        // The raw text is kept only until DateConfirmClickListener rebuilds it from the numeric
        // fields on confirm.
        pregnancyDateText = pregnancyTime;
        Calendar date = Calendar.getInstance();
        // MONTH is zero-based, so one is added to it.
        currentYear = date.get(Calendar.YEAR);
        currentMonth = date.get(Calendar.MONTH) + 1;
        currentDay = date.get(Calendar.DAY_OF_MONTH);
        // A blank string, fewer than three dash-separated parts, or a non-numeric part all set
        // needsReset. All three fields then take today's values, overwriting any part that was
        // already parsed.
        boolean needsReset = false;
        try {
            if (!StringUtils.isBlank(pregnancyTime)) {
                String date1[] = pregnancyTime.split("-");
                pregnancyYear = Integer.parseInt(date1[0]);
                pregnancyMonth = Integer.parseInt(date1[1]);
                pregnancyDay = Integer.parseInt(date1[2]);
                mode = 0;
            } else {
                needsReset = true;
            }
        } catch (Exception e) {
            needsReset = true;
        }
        if (needsReset) {
            pregnancyYear = currentYear;
            pregnancyMonth = currentMonth;
            pregnancyDay = currentDay;
        }
        // Cleared so a failed pregnancy string does not also reset the birth date.
        needsReset = false;
        try {
            if (!StringUtils.isBlank(birthTime)) {
                String date2[] = birthTime.split("-");
                birthYear = Integer.parseInt(date2[0]);
                birthMonth = Integer.parseInt(date2[1]);
                birthDay = Integer.parseInt(date2[2]);
                mode = 1;
            } else {
                needsReset = true;
            }
        } catch (Exception exception) {
            needsReset = true;
        }
        if (needsReset) {
            birthYear = currentYear;
            birthMonth = currentMonth;
            birthDay = currentDay;
        }
    }

    /**
     * DatePicker months are zero-based, so a stored month of 3 is passed as 2. Each mode passes
     * its own registered listener. A mode other than 0 or 1 leaves the picker as it is.
     */
    final void updateDatePicker() {
        if (mode == 0)
            datePicker.init(pregnancyYear, pregnancyMonth - 1, pregnancyDay, pregnancyChangedListener);
        else if (mode == 1)
            datePicker.init(birthYear, birthMonth - 1, birthDay, birthChangedListener);
    }

    /**
     * Mode 0 highlights the left tab; every other mode highlights the right one.
     */
    final void updateTabs() {
        if (mode == 0) {
            leftTab.setBackgroundResource(R.drawable.date_picker_left_btn_selected);
            leftTab.setTextColor(context.getResources().getColor(R.color.text_white));
            rightTab.setBackgroundResource(R.drawable.date_picker_right_btn_normal);
            rightTab.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else {
            leftTab.setBackgroundResource(R.drawable.date_picker_left_btn_normal);
            leftTab.setTextColor(context.getResources().getColor(R.color.text_gray));
            rightTab.setBackgroundResource(R.drawable.date_picker_right_btn_selected);
            rightTab.setTextColor(context.getResources().getColor(R.color.text_white));
        }
    }

    public final Dialog show2() {
        // A new Dialog is created on each call, and the view fields below then point into the
        // newest one.
        dialog = new Dialog(context, R.style.SelectScreenDialog);
        dialog.setContentView(R.layout.pregnancy_date_picker_dialog_view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spans the full width and sits at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        leftTab = (TextView) dialog.findViewById(R.id.left_btn);
        rightTab = (TextView) dialog.findViewById(R.id.right_btn);
        // Must come after the findViewById calls, since both methods use those views.
        updateDatePicker();
        updateTabs();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        android.view.View.OnClickListener confirmListener = new DateConfirmClickListener(this);
        dialog.findViewById(R.id.commit).setOnClickListener(confirmListener);
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
        android.view.View.OnClickListener segmentListener = new SegmentClickListener(this);
        // Both tabs share one listener instance.
        dialog.findViewById(R.id.left_btn).setOnClickListener(segmentListener);
        dialog.findViewById(R.id.right_btn).setOnClickListener(segmentListener);
        return dialog;
    }

    DatePicker datePicker;
    String birthDateText;
    int birthYear;
    int birthMonth;
    int birthDay;
    private TextView leftTab;
    private TextView rightTab;
    private DatePicker.OnDateChangedListener pregnancyChangedListener;
    private DatePicker.OnDateChangedListener birthChangedListener;
    Dialog dialog;
    /**
     * Today's date, captured once in the constructor and used as the validation bound; the month
     * is 1-based.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    /**
     * 0 selects the pregnancy fields, 1 the birth fields.
     */
    int mode;
    String pregnancyDateText;
    int pregnancyYear;
    int pregnancyMonth;
    int pregnancyDay;
    Context context;
    SubscribeListener callback;
}
