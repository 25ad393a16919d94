/*
 * Offers a fixed list of search topics for one disease. Tapping a topic is handled by
 * DiseaseSearchItemClickListener, which receives the adapter and the disease name. buildSearchUrl
 * turns a name and keyword into a mobile search URL.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter2;

public class DiseaseSearchActivity extends CYDoctorActivity {
    /**
     * Each part is URL-encoded with the platform default charset and joined by a literal '+',
     * which reads as a space in the query. For example, ("flu", "x") gives word=flu+x.
     */
    static String buildSearchUrl(String diseaseName, String keyword) {
        return String.format("http://m.baidu.com/s?word=%s+%s", URLEncoder.encode(diseaseName), URLEncoder.encode(keyword));
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.simple_list_view);
        titleBar.setTitle(getString(R.string.disease_web_search_title));
        Bundle localBundle = getIntent().getExtras();
        String diseaseName = localBundle.getString("diseaseName");
        ListViewBuilder lvb = new ListViewBuilder(this, null);
        StringListAdapter2 adapter = new StringListAdapter2(this);
        ArrayList searchStrings = new ArrayList();
        // These seven keywords become the topics, in this order.
        searchStrings.add("病因");
        searchStrings.add("症状");
        searchStrings.add("诊断");
        searchStrings.add("治疗");
        searchStrings.add("中医");
        searchStrings.add("偏方");
        searchStrings.add("调理");
        // A single section with an empty title.
        adapter.addSection("", searchStrings);
        lvb.getListView().setAdapter(adapter);
        lvb.getListView().setOnItemClickListener(new DiseaseSearchItemClickListener(this, adapter, diseaseName));
    }
}
