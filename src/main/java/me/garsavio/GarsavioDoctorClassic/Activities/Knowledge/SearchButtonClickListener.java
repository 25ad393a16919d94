/*
 * Starts a search with the trimmed text of the input box and records it as lastQuery first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {

    final InputSearchKnowledgeActivity activity;

    SearchButtonClickListener(
            InputSearchKnowledgeActivity inputSearchKnowledgeActivity) {
        activity = inputSearchKnowledgeActivity;
    }

    public final void onClick(View v) {
        // Trimming here is what lets search() treat input that is only whitespace as empty and
        // skip the request.
        String word = activity.searchInput.getText().toString().trim();
        activity.lastQuery = word;
        InputSearchKnowledgeActivity.search(activity, word);
    }

}
