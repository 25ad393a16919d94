/*
 * Recent-query suggestion provider for disease searches under its own authority. Mode 1 is
 * DATABASE_MODE_QUERIES, so only the query text is saved.
 */
package me.garsavio.GarsavioDoctorClassic.Providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchDiseaseSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "me.garsavio.GarsavioDoctor.Providers.SearchDiseaseSuggestionsProvider";
	public static final int MODE = 1;

	public SearchDiseaseSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
