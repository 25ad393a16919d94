/*
 * Receives the non-empty search text and the bar's searchType when search is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.View;

public interface NearbySearchCallback {

	public void onSearch(String key, int type);
}
