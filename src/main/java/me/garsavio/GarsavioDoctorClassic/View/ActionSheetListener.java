package me.garsavio.GarsavioDoctorClassic.View;

/**
 * A listener that should be notified when a user types text into a search bar
 * and submits the query.
 */
public interface ActionSheetListener {
  /**
   * index is the selected tab: 0 disease, 1 symptom, 2 problem.
   */
  public abstract void onSearch(String query, int index);
}
