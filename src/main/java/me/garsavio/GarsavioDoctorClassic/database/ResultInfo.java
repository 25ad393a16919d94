/*
 * Plain mutable record of an id with title, content and summary strings.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class ResultInfo {
    public int id;
    public String title;
    public String content;
    public String summary;
}
