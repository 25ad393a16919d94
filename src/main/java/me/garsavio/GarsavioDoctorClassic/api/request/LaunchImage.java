/*
 * Serializable bean for one launch image: its URL, plus an id and type that LaunchRequest sets
 * only when the reply has them, so both may be null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class LaunchImage implements Serializable {
	
	/**
	 * id
	 */
	private String id;
	
	/**
	 * 类型
	 */
	private String type;

	/**
	 * 图片url
	 */
	private String imageUrl;
	
	/**
	 * 图片url
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	/**
	 * 图片url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * 类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * 类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * id
	 */
	public String getId() {
		return id;
	}

	/**
	 * id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
}
