/*
 * Opens the scope picker dialog when the scope control on the search screen is tapped.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

final class SearchTypeClickListener implements View.OnClickListener {

    final InputSearchKnowledgeActivity activity;

    SearchTypeClickListener(
            InputSearchKnowledgeActivity inputSearchKnowledgeActivity) {
        activity = inputSearchKnowledgeActivity;
    }

    public final void onClick(View v) {
        InputSearchKnowledgeActivity.showSearchTypeDialog(activity);
    }

}
