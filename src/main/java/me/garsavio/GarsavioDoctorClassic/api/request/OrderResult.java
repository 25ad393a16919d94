/*
 * Reply of AddOrderRequest: balance, amount still to pay, and an optional order number.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class OrderResult {
    public int balance;
    public int needPay;
    public String orderNo;
}
