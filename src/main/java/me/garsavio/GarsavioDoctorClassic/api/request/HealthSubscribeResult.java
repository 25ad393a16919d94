/*
 * Carries the success flag from a health subscribe reply, along with the request that produced it.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class HealthSubscribeResult {
	final HealthSubscribeRequest request;
	public boolean success;

	public HealthSubscribeResult(
			final me.garsavio.GarsavioDoctorClassic.api.request.HealthSubscribeRequest request) {
		this.request = request;
	}

}
