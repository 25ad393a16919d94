/*
 * Handles the retry action of the search results list, either by reloading recent queries or by
 * repeating the current search.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class SearchRetryListener implements RefreshListener2 {

    final InputSearchKnowledgeActivity activity;

    SearchRetryListener(InputSearchKnowledgeActivity inputSearchKnowledgeActivity) {
        activity = inputSearchKnowledgeActivity;
    }

    @Override
    public final void onRetry() {
        // showHistory stays true until search() first runs, so retry reloads history only before
        // any search. After that, it re-sends the trimmed input with the current scope.
        if (activity.showHistory) {
            activity.loadRecentQueries();
        } else {
            String word = activity.searchInput.getText().toString().trim();
            activity.lastQuery = word;
            InputSearchKnowledgeActivity.search(activity, word);
        }
    }

}
