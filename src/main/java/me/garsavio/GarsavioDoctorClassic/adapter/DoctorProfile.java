/*
 * Plain public-field holder for a doctor's name, summary, reply and favor counts and introduction;
 * it has no logic.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

public final class DoctorProfile {

    public String name;

    public String summary;

    public double replyCount;

    public int favorCount;

    public String introduction;
}
