/*
 * Holds one news entry from an info channel page; read and pinned start false and are not set by
 * the parser.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class NewsItem2 {
	public int newsId;
	public String title;
	public String image;
	public String miniImage;
	public String doctorId;
	public String date;
	public boolean read = false;
	public boolean pinned = false;
}
