/*
 * Handles taps on the related list of the local disease detail screen, where selectable related
 * items come before a fixed set of action rows. A tap on a related item toggles its selection and
 * redraws the list. The action rows open disease images, disease search and the survey. When the
 * static hasConditionChannel flag is set, a recommended channel row comes before those three.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionChannel;

final class LocalDiseaseItemClickListener  implements AdapterView.OnItemClickListener {
	final LocalDiseaseDetailActivity activity;

	LocalDiseaseItemClickListener(LocalDiseaseDetailActivity act) {
		activity = act;
	}
	// the last rows are: recommended channel (only with a channel), images, search, more
	@Override
	final public void onItemClick(AdapterView<?> a, View v, int id, long time) {
		if (!LocalDiseaseDetailActivity.hasConditionChannel) {
			// With no channel, the last three rows are actions. With 10 rows, positions 0 to 6
			// toggle, 7 opens images, 8 opens search and 9 opens the survey.
			if (id < activity.relatedAdapter.getCount() - 3) {
				activity.relatedAdapter.toggleSelected(id);
				activity.relatedAdapter.notifyDataSetChanged();
			} else if (id == activity.relatedAdapter.getCount()-3) {
				ActivityLauncher.startDiseaseImages(activity, activity.diseaseId, activity.diseaseName);
			} else if (id == activity.relatedAdapter.getCount()-2) {
				ActivityLauncher.startDiseaseSearch(activity, activity.diseaseName);
			} else if (id == activity.relatedAdapter.getCount()-1) {
				activity.onSurveyClick();
			}
		} else {
			// A channel shifts the toggle range down by one. With 10 rows, positions 0 to 5 toggle
			// and 6 is the channel row.
			if (id < activity.relatedAdapter.getCount() - 4) {
				activity.relatedAdapter.toggleSelected(id);
				activity.relatedAdapter.notifyDataSetChanged();
			} else if (id == activity.relatedAdapter.getCount()-4) {
				ConditionChannel tmp = activity.findConditionChannel();
				// If no matching channel is found, the tap does nothing.
				if (tmp != null) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("from", "DiseaseDetailPage");
					// The channel's name and type are URL-decoded and logged as an analytics event
					// before navigating. Its id must parse as an integer, or parseInt throws.
					hashMap.put("title", URLDecoder.decode(tmp.infoChannel.name));
					FlurryAgent.logEvent("ClickRecommendedFeed", hashMap);
					// Type "d" opens a channel list and type "c" opens a short news list;
					// any other type does nothing.
					if (URLDecoder.decode(tmp.infoChannel.type).equals("d")) {
						ActivityLauncher.startChannelInfoList(activity, Integer.parseInt(tmp.infoChannel.id), URLDecoder.decode(tmp.infoChannel.name), true);
					} else if (URLDecoder.decode(tmp.infoChannel.type).equals("c")) {
						ActivityLauncher.startShortNewsList(activity, Integer.parseInt(tmp.infoChannel.id), URLDecoder.decode(tmp.infoChannel.name), true);
					}
				}
			}  else if (id == activity.relatedAdapter.getCount()-3) {
				ActivityLauncher.startDiseaseImages(activity, activity.diseaseId, activity.diseaseName);
			} else if (id == activity.relatedAdapter.getCount()-2) {
				ActivityLauncher.startDiseaseSearch(activity, activity.diseaseName);
			} else if (id == activity.relatedAdapter.getCount()-1) {
				activity.onSurveyClick();
			}	
		}
	}
}
