/*
 * Callback interface with one method for an added Message2 and one for a removed one.
 */
package me.garsavio.GarsavioDoctorClassic.model;

public interface ItemListener {
    void onItemAdded(Message2 mMessage);

    void onItemRemoved(Message2 mMessage);
}
