/*
 * Recent-query suggestion provider for symptom searches under a separate authority. Mode 1 is
 * DATABASE_MODE_QUERIES, so just the query text is kept.
 */
package me.garsavio.GarsavioDoctorClassic.Providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSymptomSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "me.garsavio.GarsavioDoctor.Providers.SearchSymptomSuggestionsProvider";
	public static final int MODE = 1;

	public SearchSymptomSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
