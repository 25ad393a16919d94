/*
 * Click handler for a clinic list row that opens the doctor's basic clinic home page, using the
 * owning adapter's context and the doctor id and name of the bound item.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ClinicItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicItemClickListener implements View.OnClickListener {

    /**
     * The adapter whose context is used to start the page; the item is fixed when the listener is
     * built.
     */
    final ClinicOrderAdapter owner;
    final ClinicItem item;

    ClinicItemClickListener(ClinicOrderAdapter owner, ClinicItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startClinicHomeBasic(this.owner.context, this.item.docId, this.item.docName);
    }
}
