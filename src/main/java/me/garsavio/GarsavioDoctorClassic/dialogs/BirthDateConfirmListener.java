/*
 * Checks the picked date when confirm is pressed and, if it passes, stores it in the dialog as
 * text, dismisses the dialog and hands the text to the callback.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;
import android.widget.Toast;

final class BirthDateConfirmListener implements View.OnClickListener {
    final BirthDateDialog owner;

    BirthDateConfirmListener(final BirthDateDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // Clearing focus first lets the picker commit any value still being edited, which reaches
        // the fields through the change listener before they are checked.
        owner.datePicker.clearFocus();
        // Years before 2000 or after the current year are rejected with a toast, and the dialog
        // stays open.
        if (owner.year < 2000 || owner.year > owner.currentYear) {
            Toast.makeText(owner.context,
                           "\u65E5\u671F\u683C\u5F0F\u4E0D\u6B63\u786E,\u8BF7\u60A8\u91CD\u65B0\u9009\u62E9\u5B9D\u5B9D\u51FA\u751F\u65E5\u671F",
                           Toast.LENGTH_SHORT).show();
            return;
        }

        // In the current year, a later month, or the current month with a later day, is rejected,
        // so today itself passes.
        if (owner.year == owner.currentYear) {
            if (owner.month > owner.currentMonth) {
                Toast.makeText(owner.context,
                               "\u65E5\u671F\u683C\u5F0F\u4E0D\u6B63\u786E,\u8BF7\u60A8\u91CD\u65B0\u9009\u62E9\u5B9D\u5B9D\u51FA\u751F\u65E5\u671F",
                               Toast.LENGTH_SHORT).show();
                return;
            }

            if (owner.month == owner.currentMonth
                && owner.day > owner.currentDay) {
                Toast.makeText(owner.context,
                               "\u65E5\u671F\u683C\u5F0F\u4E0D\u6B63\u786E,\u8BF7\u60A8\u91CD\u65B0\u9009\u62E9\u5B9D\u5B9D\u51FA\u751F\u65E5\u671F",
                               Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // No zero padding is applied: month 3 and day 7 give the suffix -3-7.
        owner.birthDate = String.format("%d-%d-%d", Integer.valueOf(
                                                                                   owner.year), Integer.valueOf(owner.month),
                                                       Integer.valueOf(owner.day));
        owner.dialog.dismiss();
        if (owner.callback != null) {
            owner.callback
                               .subscribe("i", owner.birthDate, "", "");
        }
    }
}
