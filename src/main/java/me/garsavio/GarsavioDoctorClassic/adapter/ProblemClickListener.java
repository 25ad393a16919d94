/*
 * Portrait click handler for a problem row that opens the answering doctor's clinic home page,
 * passing along the adapter's clinic id and name.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ProblemClickListener implements View.OnClickListener {

    final ProblemListAdapter3 owner;
    final ProblemItem item;

    ProblemClickListener(ProblemListAdapter3 owner, ProblemItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty is true for null or "", so a problem with no doctor id does nothing
        // when tapped.
        if (!TextUtils.isEmpty(item.docId))
            ActivityLauncher.startClinicHome(this.owner.context, this.item.docId, this.item.docName, this.owner.clinicId, this.owner.clinicName);
    }
}
