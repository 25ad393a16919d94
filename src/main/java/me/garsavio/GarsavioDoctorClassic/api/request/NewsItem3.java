/*
 * One news hit from a combined search: title, images, numeric id, content, digest and tag.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class NewsItem3 implements Serializable {
	
	public String newsTitle;
	public String newsImage;
	public int newsId;
	public String newsContent;
	public String newsMiniImage;
	public String newsDigest;
	public String newsTag;

}
