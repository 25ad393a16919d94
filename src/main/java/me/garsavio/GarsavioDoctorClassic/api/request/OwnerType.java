/*
 * Selects whether problem requests query by clinic_no or by doc_id.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public enum OwnerType {
    DOCTOR,
    CLINIC
}
