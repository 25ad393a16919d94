/*
 * Stand-in for Alipay's WAP cashier, the web page an order is paid on (channel 0 general, 1 debit
 * card, 3-10 a bank's credit card). Billing: it takes no money and always answers unpaid; an order
 * becomes paid only on the API stand-in, by a test's own call.
 */
package com.alipay.client;

public final class WapPay {
    public static final String PAID = "paid";
    public static final String UNPAID = "unpaid";

    private WapPay() {
    }

    public static String pay(String orderId, String subject, String price, int channel) {
        return UNPAID;
    }
}
