/*
 * Handles row clicks on the problem list once a ConditionDetail has loaded. It keeps the detail,
 * its DiseaseAdapter and a headerCount fixed at install time. Rows below getCount() minus
 * headerCount toggle expansion. Later rows are matched by their offset from the end, and which
 * offsets exist depends on disease.isLoaded().
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

import org.json.JSONArray;
import org.json.JSONException;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseLoadCallback parent;
    final ConditionDetail disease;
    final DiseaseAdapter adapter;
    /**
     * Row count read from the adapter just after setDisease; it sets where the expandable rows
     * end.
     */
    final int headerCount;

    RecommendItemClickListener(DiseaseLoadCallback diseaseLoadCallback, ConditionDetail disease,
                               DiseaseAdapter adapter, int headerCount) {
        this.parent = diseaseLoadCallback;
        this.disease = disease;
        this.adapter = adapter;
        this.headerCount = headerCount;
    }

    // Rows past the expandable sections are fixed action entries, counted from the end of the list.
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // With isLoaded() false, the rows from the end are: reload, disease search, drugs, and the
        // level-2 list at count−4. With count 12 and headerCount 4, rows 0–7 toggle, 8 opens the
        // level-2 list, 9 drugs, 10 search and 11 reload.
        if (!disease.isLoaded()) {
            if (i < adapter.getCount() - headerCount) {
                adapter.toggleExpanded(i);
                adapter.notifyDataSetChanged();
            } else if (i == adapter.getCount() - 1) {
                DiseaseDetailActivity.reloadPage(parent.activity);
            } else if (i == adapter.getCount() - 2) {
                ActivityLauncher.startDiseaseSearch(parent.activity, parent.activity.diseaseName);
            } else if (i == adapter.getCount() - 4) {
                ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
            } else if (i == adapter.getCount() - 3) {
                try {
                    // The summary is parsed as a JSON array. An empty array or unparsable text
                    // falls back to the level-2 list built from getNotes(), so only a non-empty
                    // array opens the drug list, which receives the raw summary string.
                    JSONArray drugs = new JSONArray(disease.getSummary());
                    if (drugs.length() == 0) {
                        ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
                    } else {
                        ActivityLauncher.startDiseaseDrugsList(parent.activity, disease.getSummary());
                    }
                } catch (JSONException e) {
                    ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
                }
            }
        } else if (i < adapter.getCount() - headerCount) {
            adapter.toggleExpanded(i);
            adapter.notifyDataSetChanged();
        } else if (i == adapter.getCount() - 1) {
            DiseaseDetailActivity.reloadPage(parent.activity);
        } else if (i == adapter.getCount() - 2) {
            ActivityLauncher.startDiseaseSearch(parent.activity, parent.activity.diseaseName);
        } else if (i == adapter.getCount() - 5) {
            ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
        } else if (i == adapter.getCount() - 4) {
            try {
                JSONArray drugs = new JSONArray(disease.getSummary());
                if (drugs.length() == 0) {
                    ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
                } else {
                    ActivityLauncher.startDiseaseDrugsList(parent.activity, disease.getSummary());
                }
            } catch (JSONException e) {
                ActivityLauncher.startLevel2DiseaseList((Context) parent.activity, disease.getNotes());
            }
        } else if (i == adapter.getCount() - 3) {
            try {
                // The event records the source page and the alias as its title, and it is logged
                // before getExtra() is checked, so it is sent even when no screen opens.
                HashMap<String, String> params = new HashMap<>();
                params.put("from", "DiseaseDetailPage");
                params.put("title", disease.getAlias());
                FlurryAgent.logEvent("ClickRecommendedFeed", params);
                // getExtra() picks the target: "d" opens the channel info list and "c" the short
                // news list, both with getLevel() and getAlias(). Any other value only logs the
                // event. The catch discards every exception, including one from a null getExtra(),
                // leaving the click with no visible effect.
                if (disease.getExtra().equals("d")) {
                    ActivityLauncher.startChannelInfoList(parent.activity, disease.getLevel(), disease.getAlias(), true);
                } else if (disease.getExtra().equals("c")) {
                    ActivityLauncher.startShortNewsList(parent.activity, disease.getLevel(), disease.getAlias(), true);
                }
            } catch (Exception e) {
            }
        }
    }
}
