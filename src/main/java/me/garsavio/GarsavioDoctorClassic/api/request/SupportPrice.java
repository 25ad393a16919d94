/*
 * One price option read by SupportPriceRequest.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class SupportPrice {
    public int waitTime;
    public int price;
    public float replyRate;
    public String waitTimeStr;
}
