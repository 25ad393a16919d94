/*
 * Holds the subscribed flag parsed from a channel subscribe reply; false by default.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ChannelSubscribeResult {

	public boolean subscribed;

	public ChannelSubscribeResult() {
	}
}
