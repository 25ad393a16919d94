/*
 * Confirm handler for PaymentDialog's date picker. It formats both stored dates as year-month-day
 * text and checks only the date of the active mode against today's date, which was captured when
 * PaymentDialog was built. A bad date shows a toast and leaves the dialog open. On success it
 * blanks the other mode's text, dismisses the dialog and passes both texts to the subscription
 * callback.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;
import android.widget.Toast;

final class DateConfirmClickListener implements View.OnClickListener {
    DateConfirmClickListener(PaymentDialog helper) {
        this.helper = helper;
    }

    public final void onClick(View v) {
        helper.datePicker.clearFocus();
        // Parts are not zero-padded: year Y, month 5, day 3 becomes "Y-5-3".
        helper.birthDateText = String.format("%d-%d-%d", helper.birthYear, helper.birthMonth, helper.birthDay);
        helper.pregnancyDateText = String.format("%d-%d-%d", helper.pregnancyYear, helper.pregnancyMonth, helper.pregnancyDay);
        // Mode 1 accepts a birth date only in last year or this year, and not after today. For
        // example, if today is in month 6, a birth date this year in month 7 is rejected.
        if (helper.mode == 1) {
            if (helper.birthYear < helper.currentYear - 1 || helper.birthYear > helper.currentYear) {
                Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                return;
            }
            if (helper.birthYear == helper.currentYear) {
                if (helper.birthMonth > helper.currentMonth) {
                    Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (helper.birthMonth == helper.currentMonth && helper.birthDay > helper.currentDay) {
                    Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // In this mode only the birth date is sent.
            helper.pregnancyDateText = "";
        } else
        if (helper.mode == 0) {
            if (helper.pregnancyYear < helper.currentYear || helper.pregnancyYear > helper.currentYear + 1) {
                Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                return;
            }
            if (helper.pregnancyYear == helper.currentYear) {
                if (helper.pregnancyMonth < helper.currentMonth) {
                    Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (helper.pregnancyMonth == helper.currentMonth && helper.pregnancyDay < helper.currentDay) {
                    Toast.makeText(helper.context, "\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u60a8\u91cd\u65b0\u9009\u62e9\u5b9d\u5b9d\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // In this mode only the pregnancy date is sent.
            helper.birthDateText = "";
        }
        // A mode other than 0 or 1 skips both checks and sends both texts as formatted.
        helper.dialog.dismiss();
        if (helper.callback != null)
            helper.callback.subscribe("i", "", helper.birthDateText, helper.pregnancyDateText);
    }

    final PaymentDialog helper;
}
