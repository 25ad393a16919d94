/*
 * Click handler for one price cell: it records the chosen index in selectedPrice, sets the pay
 * button text, and marks only the clicked cell as checked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * ChoosePaymentActivity
 */
final class PaymentTypeClickListener implements View.OnClickListener {

    final ChoosePaymentActivity activity;
    final int index;

    PaymentTypeClickListener(ChoosePaymentActivity choosePaymentActivity, int index) {
        this.activity = choosePaymentActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectedPrice = this.index;
        // With isAppend set, nowPrice is subtracted. For example, index 3 with nowPrice 3 gives 0,
        // the case that sets the ask text instead of the pay text.
        if (this.activity.isAppend) {
            ChoosePaymentActivity choosePaymentActivity = this.activity;
            choosePaymentActivity.selectedPrice -= this.activity.nowPrice;
        }
        if (this.activity.selectedPrice == 0) {
            ((TextView) this.activity.findViewById(R.id.goto_pay)).setText("开始提问");
        } else {
            ((TextView) this.activity.findViewById(R.id.goto_pay)).setText("立即支付");
        }
        for (int i = 0; i < this.activity.priceCells.size(); i++) {
            View cell = (View) this.activity.priceCells.get(i);
            // Cells are compared by reference to the clicked view; the matching cell is checked
            // and every other cell is unchecked.
            if (this.activity.priceCells.get(i) == view) {
                this.activity.setCellChecked(cell, true);
            } else {
                this.activity.setCellChecked(cell, false);
            }
        }
    }
}
