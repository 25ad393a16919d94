/*
 * Holds a problem summary's title, content and creation time, all as strings.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class SummaryText {
    public String content;
    public String createdTime;
    public String title;
}
