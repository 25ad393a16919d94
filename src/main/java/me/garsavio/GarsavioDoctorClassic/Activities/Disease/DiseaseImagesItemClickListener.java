/*
 * Opens the photo viewer for a tapped grid cell, passing the original-size URL of the DiseaseImage
 * at that position, not the thumbnail URL shown in the grid.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage;

final class DiseaseImagesItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseImagesActivity activity;

	DiseaseImagesItemClickListener(DiseaseImagesActivity act) {
		activity = act;
	}
	public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// The grid's adapter must be a DiseaseImagesAdapter, as installed by the load callback.
		DiseaseImagesAdapter imageAdapter = (DiseaseImagesAdapter)adapter.getAdapter();
		DiseaseImage diseaseImage = (DiseaseImage)imageAdapter.getItem(pos);
		ActivityLauncher.startViewPhoto(activity, diseaseImage.getOriginalUrl(true));
	}
}
