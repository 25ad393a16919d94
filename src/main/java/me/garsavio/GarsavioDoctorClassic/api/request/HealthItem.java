/*
 * One health channel entry, filled by HealthListRequest.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * 资讯模块列表中的一项
 *
 */
public final class HealthItem {
    public int id;
    public String name;
    public String image;
    public boolean subscribed;

}
