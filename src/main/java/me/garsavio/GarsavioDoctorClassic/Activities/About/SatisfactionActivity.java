/*
 * Lets the user pick a satisfaction score from 0 to 10 in a one-section list and returns it to the
 * caller through the item click listener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter3;

public class SatisfactionActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.satisfaction_view);
        titleBar.setTitle("满意度调查");

        StringListAdapter3 adapter;

        adapter = new StringListAdapter3(this);

        ArrayList<String> entries = new ArrayList<String>();
        entries.add("10分(非常愿意)");
        // Rows run top to bottom: the labelled 10, then plain 9 down to 1, then the labelled 0.
        // That makes eleven rows, and the item listener maps position i to score 10 - i.
        for (int i = 9; i > 0; --i) {
            entries.add("" + i);
        }
        entries.add("0分(绝对不会)");
        // The whole list is one section with an empty title.
        adapter.addSection("", entries);

        ListView view = (ListView) findViewById(R.id.list_view);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new SatisfactionItemClickListener(this));
    }
}
