/*
 * Adds nothing to AbsListView.OnScrollListener; implementers supply its two scroll callbacks.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.widget.AbsListView;

public abstract interface ScrollStateListener extends AbsListView.OnScrollListener
{
}
