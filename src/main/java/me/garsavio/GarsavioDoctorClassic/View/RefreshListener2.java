/*
 * Called by the list helpers' empty-view listeners when a tap should retry loading.
 */
package me.garsavio.GarsavioDoctorClassic.View;

public interface RefreshListener2 {
   public abstract void onRetry();
}
