/*
 * Holds one parsed health page: its header text and colours, the subscription flag, four section
 * titles and its article items.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class HealthPage {
    public java.lang.String desc;
    public java.lang.String mainColor;
    public java.lang.String name;
    public java.util.ArrayList infoList = new java.util.ArrayList();
    public boolean subscribed;
    public java.lang.String subscribeColor;
    public java.lang.String[] titles = new java.lang.String[4];
}
