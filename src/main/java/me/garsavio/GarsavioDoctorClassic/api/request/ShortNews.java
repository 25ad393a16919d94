/*
 * Short news that CourseListRequest attaches to a course channel.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * 课堂列表中的简短资讯
 *
 */
public final class ShortNews {
    public int id;
    public String rawContent;

}
