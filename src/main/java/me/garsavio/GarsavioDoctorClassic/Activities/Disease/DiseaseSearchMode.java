/*
 * Enumerates the three disease search modes. Their meaning is fixed by the code that switches on
 * them.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

public enum DiseaseSearchMode {
    Normal,
    Search,
    DirectSearch
}
