/*
 * Click handler for a recommended doctor's portrait. It keeps the adapter, whose context it uses,
 * and the row's item, and it opens the doctor's clinic home page through ActivityLauncher only
 * when the check in onClick passes.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDocRecommendItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DocRecommendClickListener implements View.OnClickListener {

    final ClinicDocRecommendAdapter owner;

    final ClinicDocRecommendItem doctor;

    DocRecommendClickListener(ClinicDocRecommendAdapter adapter, ClinicDocRecommendItem item) {
        this.owner = adapter;
        this.doctor = item;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing unless the doctor is a Garsavio doctor and has a doctor id.
        if (doctor.isGarsavioDoctor && ! TextUtils.isEmpty(doctor.docId)) {
            ActivityLauncher.startClinicHome(owner.context, doctor.docId, doctor.docName, -1, "");
        }
    }
}
