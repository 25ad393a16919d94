/*
 * Lists the order states that UserOrderListRequest maps status codes onto.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public enum OrderStatus {
    UNPAIED,
    DECLINED,
    SCHEDULED,
    COMFIRMED,
    TELEPHONED
}
