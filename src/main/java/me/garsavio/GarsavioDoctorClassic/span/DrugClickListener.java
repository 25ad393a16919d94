/*
 * Click handler for the drug popup's arrow. It closes the popup and opens AskDocNodeDrugActivity
 * with the loaded DrugInfo as the drug extra, reaching the dialog and the activity through the
 * response handler's ExplanationSpan.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo;

final class DrugClickListener implements View.OnClickListener {
	DrugClickListener(DrugResponseHandler outerClass, DrugInfo drug) {
		this.outer = outerClass;
		this.drug = drug;
	}

	@Override
	public void onClick(View v) {
		outer.owner.popupDialog.cancel();
		Activity activity = outer.owner.activity;
		Intent intent = new Intent(activity, AskDocNodeDrugActivity.class);
		intent.putExtra("drug", drug);
		activity.startActivity(intent);
	}

	final DrugResponseHandler outer;
	final DrugInfo drug;
}
