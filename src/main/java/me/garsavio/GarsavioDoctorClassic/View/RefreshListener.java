/*
 * Callback with two no-argument hooks, onRefresh and onLoadMore, that pass no data.
 */
package me.garsavio.GarsavioDoctorClassic.View;

public interface RefreshListener {

    public void onRefresh();
    public void onLoadMore();
}
