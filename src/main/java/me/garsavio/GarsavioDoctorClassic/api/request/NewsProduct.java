/*
 * Product data on a news item; NewsListRequest sets both fields, to empty strings when missing.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class NewsProduct {
    public String storeUrl;
    public String rating;
}
