/*
 * Shows more search results for one scope and keyword, passed in the "type" and "keyword" extras.
 * onCreate starts a SearchAllRequest whose MoreInfoLoadCallback receives the results. Dialog 1, a
 * progress dialog, is shown just before the request is sent, and row taps go to
 * MoreInfoItemClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchKnowledgeAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchAllRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class MoreInfoBySearchKnowledgeActivity extends CYDoctorNetworkActivity {
    String searchType;

    SearchResult searchRequest;

    ListView resultList;

    private String keyword;

    SearchKnowledgeAdapter resultAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_info_by_search_knowledge_view);
        titleBar.setTitle("更多相关内容");
        searchType = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("keyword");
        resultList = (ListView) findViewById(R.id.list_view);
        String currentKeyword = keyword;
        SearchAllRequest req = new SearchAllRequest(searchType,
                currentKeyword, new MoreInfoLoadCallback(this));
        // Shown before sending, so the progress dialog is already up while the request runs. The
        // id 1 must match the case in onCreateDialog.
        showDialog(1);
        getScheduler().sendOperation(req);
        resultList.setOnItemClickListener(new MoreInfoItemClickListener(this));
    }

    /**
     * Only id 1 builds a dialog here, a progress dialog with the loading string; any other id goes
     * to the default handler.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 1:
            return DialogFactory.createProgressDialog(this,
                    getString(R.string.loading), null);
        }
        return super.onCreateDialog(id);
    }
}
