/*
 * Plain holder for balance order fields; each stays null when absent.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class OrderInfo {
    public String orderNo;
    public String merchantId;
    public String clientSign;
    public String orderTime;
}
