/*
 * Serializable holder for a launch reply: the launch image list and the force_daily_request flag,
 * both set by LaunchRequest.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;
import java.util.List;

public final class LaunchConfig implements Serializable {

	/**
	 * 引导页图片
	 */
	private List images;
	
	/**
	 * 标识是否要进行日常更新
	 */
	private boolean forceDailyRequest;

	/**
	 * 获取引导页图片
	 */
	public List getImages() {
		// Returns the stored list itself, so changes a caller makes show in this config.
		return images;
	}

	/**
	 * 设置引导页图片
	 */
	public void setImages(List images) {
		this.images = images;
	}
	
	/**
	 * 设置日常更新标识
	 */
	public void setForceDailyRequest(boolean b) {
		forceDailyRequest = b;
	}

	/**
	 * 获取日常更新标识
	 */
	public boolean isForceDailyRequest() {
		return forceDailyRequest;
	}
}
