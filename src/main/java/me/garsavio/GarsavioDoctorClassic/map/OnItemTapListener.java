/*
 * Callback that receives the list position of a tapped map marker.
 */
package me.garsavio.GarsavioDoctorClassic.map;

public abstract interface OnItemTapListener {
    public abstract void onItemTapped(int index);
}
