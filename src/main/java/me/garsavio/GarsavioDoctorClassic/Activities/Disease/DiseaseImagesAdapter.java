/*
 * Grid adapter for disease thumbnails. It holds the DiseaseImage list given by the load callback,
 * and for each cell it sets the thumbnail URL on a WebImageView and asks the shared ImageLoader to
 * display it. An item's position is also its id.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage;

final class DiseaseImagesAdapter extends BaseAdapter {

	private DiseaseImagesAdapter(DiseaseImagesActivity act) {
		activity = act;
	}
	/**
	 * The byte argument is ignored; it only picks this package-visible constructor instead of the
	 * private one.
	 */
	DiseaseImagesAdapter(DiseaseImagesActivity act, byte unused) {
		this(act);
	}
	/**
	 * Must be called before the grid reads the adapter, because getCount calls size() on this list
	 * and a null list throws.
	 */
	public final void setItems(List<DiseaseImage> diseaseImageList) {
		this.diseaseImageList = diseaseImageList;
	}
	public final int getCount() {
		return diseaseImageList.size();
	}
	public final Object getItem(int position) {
		return diseaseImageList.get(position);
	}
	public final long getItemId(int position) {
		return position;
	}
	public final View getView(int position, View convertView, ViewGroup arg2) {
		DiseaseImage diseaseImage = (DiseaseImage) getItem(position);
		WebImageView imageView = null;
		View rootView = convertView;
		if (rootView != null) {
			imageView = (WebImageView) rootView.getTag();
		}
		// a fresh cell is inflated when there is none, or when the recycled one has no url or already shows this thumbnail
		if (rootView == null || (imageView != null && (imageView.getUrl() == null || imageView.getUrl().equals(diseaseImage.getThumbnailUrl(true))))) {
			rootView = activity.inflater.inflate(R.layout.disease_image_grid_view,arg2, false);
			// The image view is stored as the cell's tag so that later calls can reuse it without
			// another findViewById.
			rootView.setTag(rootView.findViewById(R.id.image_view));
		}
		diseaseImage = (DiseaseImage) getItem(position);
		// The view is read from the tag again because rootView may have just been replaced by a
		// new inflation.
		imageView = (WebImageView) rootView.getTag();
		imageView.setUrl(diseaseImage.getThumbnailUrl(true));
		ImageLoader.getInstance(activity).display(imageView);
		return rootView;
 }	
	final DiseaseImagesActivity activity;
	private List diseaseImageList;
}
