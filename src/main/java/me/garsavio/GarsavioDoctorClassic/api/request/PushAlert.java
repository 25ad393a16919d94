/*
 * Holds a push alert as parsed by AlertPushRequest; targetId stays 0 for unknown push types.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class PushAlert {
	public String content;
	public String title;
	public String pushType;
	public int targetId;
}
