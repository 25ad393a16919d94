/*
 * Read-only content provider that answers Android search-suggestion queries with condition names
 * from GarsavioDatabase. query rejects any selection, arguments or sort order and then matches the
 * URI. For a suggest query that carries a keyword segment, it lowercases the keyword and passes it
 * to querySuggestions. That method opens and imports the database on first use and turns each
 * matching SymptomCondition into one four-column MatrixCursor row. Shortcut URIs are matched but
 * always answer null, and insert, update and delete always throw.
 */
package me.garsavio.GarsavioDoctorClassic.Providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

public class GlobalSearchProvider extends ContentProvider {
	/**
	 * The static block reads this value when the class loads, so reassigning it afterwards does
	 * not change the URIs the matcher accepts.
	 */
	public static String AUTHORITY = "me.garsavio.GarsavioDoctor.Providers.GlobalSearchProvider";
	String dictionaryName = "DictionaryProvider";
	private static final UriMatcher suggestUriMatcher;
	/**
	 * These are the column names Android's search framework reads for suggestions, and
	 * querySuggestions fills every row in this same order.
	 */
	private static final String SUGGEST_COLUMNS[];
	/**
	 * Stays null until the first non-empty keyword query; onCreate does no setup.
	 */
	private GarsavioDatabase dictionary;

	static {
		suggestUriMatcher = new UriMatcher(-1);
		// Code 0 covers both the bare suggest path and one with a trailing keyword segment; code 1
		// does the same for shortcut paths.
		suggestUriMatcher.addURI(AUTHORITY, "search_suggest_query", 0);
		suggestUriMatcher.addURI(AUTHORITY, "search_suggest_query/*", 0);
		suggestUriMatcher.addURI(AUTHORITY, "search_suggest_shortcut", 1);
		suggestUriMatcher.addURI(AUTHORITY, "search_suggest_shortcut/*", 1);
		SUGGEST_COLUMNS = (new String[] {
				"_id", "suggest_text_1", "suggest_text_2", "suggest_intent_data"
		});
	}

	private Cursor querySuggestions(String keyword) {
		// A null or empty keyword returns null, so the caller gets no cursor rather than an empty
		// one.
		if (TextUtils.isEmpty(keyword)) {
			return null;
		}
		if (dictionary == null) {
			dictionary = GarsavioDatabase.getInstance(getContext());
			// The import runs once per provider instance, right after the instance is fetched and
			// before the first search.
			dictionary.importDatabase();
		}
		ArrayList arraylist = dictionary.searchConditions(keyword);
		MatrixCursor matrixcursor = new MatrixCursor(SUGGEST_COLUMNS);
		Iterator iterator = arraylist.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			SymptomCondition symptomcondition = (SymptomCondition) iterator.next();
			Object aobj[] = new Object[4];
			// _id is the row's position in the result list, not a database key: three matches get
			// ids 0, 1 and 2.
			aobj[0] = Integer.valueOf(i);
			aobj[1] = symptomcondition.getName();
			// The second text line is always blank, and the intent data repeats the name, so
			// picking a suggestion passes the condition name on.
			aobj[2] = "";
			aobj[3] = symptomcondition.getName();
			matrixcursor.addRow(aobj);
			i++;
		}
		return matrixcursor;
	}

	@Override
	public int delete(Uri uri, String selection, String selectionArgs[]) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (suggestUriMatcher.match(uri)) {
		case 0:
			type = "vnd.android.cursor.dir/vnd.android.search.suggest";
			break;

		case 1:
			type = "vnd.android.cursor.item/vnd.android.search.suggest";
			break;

		default:
			throw new IllegalArgumentException((new StringBuilder()).append("Unknown URL ").append(uri).toString());
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String projection[], String selection, String selectionArgs[], String sortOrder) {
		Cursor cursor;
		// Keywords may only come from the URI path, so any filter, argument or sort parameter is
		// refused.
		if (!TextUtils.isEmpty(selection))
			throw new IllegalArgumentException((new StringBuilder()).append("selection not allowed for ").append(uri).toString());
		if (selectionArgs != null && selectionArgs.length != 0)
			throw new IllegalArgumentException((new StringBuilder()).append("selectionArgs not allowed for ").append(uri).toString());
		if (!TextUtils.isEmpty(sortOrder))
			throw new IllegalArgumentException((new StringBuilder()).append("sortOrder not allowed for ").append(uri).toString());
		switch (suggestUriMatcher.match(uri)) {
		case 0:
			cursor = null;
			// More than one segment means a keyword follows search_suggest_query. For example,
			// .../search_suggest_query/Fever has two segments and "fever" is searched. Without a
			// keyword the cursor stays null.
			if (uri.getPathSegments().size() > 1)
				cursor = querySuggestions(uri.getLastPathSegment().toLowerCase());
			break;

		case 1:
			// Shortcut requests always return null, whatever the path holds.
			cursor = null;
			if (uri.getPathSegments().size() > 1)
				uri.getLastPathSegment();
			break;

		default:
			throw new IllegalArgumentException((new StringBuilder()).append("Unknown URL ").append(uri).toString());
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentvalues, String selection, String selectionArgs[]) {
		throw new UnsupportedOperationException();
	}
}
