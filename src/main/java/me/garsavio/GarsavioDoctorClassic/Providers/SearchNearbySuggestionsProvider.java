/*
 * Recent-query suggestion provider for nearby searches, with its own authority. Mode 1 is
 * DATABASE_MODE_QUERIES, which stores query text only.
 */
package me.garsavio.GarsavioDoctorClassic.Providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchNearbySuggestionsProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "me.garsavio.GarsavioDoctor.Providers.SearchNearbySuggestionsProvider";
	public static final int MODE = 1;

	public SearchNearbySuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
