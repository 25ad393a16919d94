/*
 * On click, shows the activity's dialog 2 and then asks the activity to remove the current item
 * from its collection, always in that order.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class CollectClickListener implements android.view.View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;

    CollectClickListener(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(2);
        activity.removeFromCollection();
    }
}
