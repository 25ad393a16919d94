/*
 * Reads the ids and gender from the intent and asks GarsavioDatabase for the matching parts. It
 * puts them in one section of a StringListAdapter4 and shows that through a ListViewBuilder,
 * switching to an empty state when nothing comes back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter4;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;

/**
 * Lists the body parts of one tapped region (extra "bodyPart", a comma-separated id list); a
 * tapped part opens its symptom list for the gender given in extra "gender".
 */
public class BodyPartsActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.body_parts_view);
        this.titleBar.setTitle(getString(R.string.body_parts_title));
        String ids = getIntent().getStringExtra("bodyPart");
        // The gender defaults to 1 when the extra is missing, and it is only passed on to the item
        // listener.
        int gender = getIntent().getIntExtra("gender", 1);

        StringListAdapter4 adapter = new StringListAdapter4(this);
        adapter.addSection("", GarsavioDatabase.getInstance(this).getBodyPartsByIds(ids));
        ListViewBuilder listView = new ListViewBuilder(this, null);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new BodyPartItemClickListener(this, gender));
        // This is checked after the section is added, so an id list matching no parts ends in the
        // no_content message.
        if (adapter.getCount() > 0) {
            listView.setState(LoadState.IDLE);
        } else {
            listView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }
}
