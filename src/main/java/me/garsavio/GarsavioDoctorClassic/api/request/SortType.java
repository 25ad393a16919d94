/*
 * Selects the sort code problem requests send: FAVOR sends 0, TIME 1.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public enum SortType {
    TIME,
    FAVOR
}
