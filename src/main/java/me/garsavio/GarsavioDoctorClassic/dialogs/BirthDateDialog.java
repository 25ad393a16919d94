/*
 * Shows a bottom-anchored date picker for a birth date. The constructor parses the given text and
 * falls back to today, and createDialog builds the dialog and wires three listener classes that
 * share this object's package-private fields. The change listener updates year, month and day, the
 * confirm listener checks them against the current* fields and passes the result to callback, and
 * the cancel listener only dismisses. Months are kept 1-based here and converted to the picker's
 * zero-based months only in createDialog.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.SubscribeListener;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;

public final class BirthDateDialog {

    String birthDate;
    SubscribeListener callback;
    Context context;
    DatePicker datePicker;
    Dialog dialog;
    int year = 0;
    int month = 0;
    int day = 0;

    int currentYear = 0;
    int currentMonth = 0;
    int currentDay = 0;

    public BirthDateDialog(Context context, SubscribeListener subscribeDoctorTipReplyListener,
            String birthDate) {
        boolean dateFormatWrong = false;
        this.context = context;
        this.callback = subscribeDoctorTipReplyListener;
        this.birthDate = birthDate;
        final Calendar calendar = Calendar.getInstance();
        this.currentYear = calendar.get(Calendar.YEAR);
        this.currentMonth = calendar.get(Calendar.MONTH) + 1;
        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Expects year-month-day separated by "-"; blank text, fewer than three parts or a part
        // that is not a number all end up as today, while parts after the third are ignored.
        try {
            if (!StringUtils.isBlank(birthDate)) {
                String[] dateNumbers = birthDate.split("-");
                this.year = Integer.parseInt(dateNumbers[0]);
                this.month = Integer.parseInt(dateNumbers[1]);
                this.day = Integer.parseInt(dateNumbers[2]);
            } else {
                dateFormatWrong = true;
            }
        } catch (Exception ex) {
            dateFormatWrong = true;
        }

        if (dateFormatWrong) {
            this.year = currentYear;
            this.month = currentMonth;
            this.day = currentDay;
        }
    }

    public final Dialog createDialog() {
        dialog = new Dialog(context, R.style.SelectScreenDialog);
        dialog.setContentView(R.layout.birth_date_picker_dialog_view);
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker = ((DatePicker) dialog.findViewById(R.id.datePicker));
        // The picker takes a zero-based month, so a stored month of 1 is passed as 0.
        datePicker.init(year, month - 1, day, new BirthDateChangeListener(this));
        dialog.findViewById(R.id.commit).setOnClickListener(new BirthDateConfirmListener(this));
        dialog.findViewById(R.id.cancel).setOnClickListener(new BirthDateCancelListener(this));

        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        return dialog;
    }
}
