/*
 * Sends a GET for an invitation code, with the code in the path and the device id as a query
 * parameter. parseBody returns null, so no reply data is kept.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

public final class InvitationRequest2 extends ApiRequest {

	private String invitationCode;

	public InvitationRequest2(final String invitationCode,
			final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(listener);
		this.invitationCode = invitationCode;
	}

	@Override
	public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		return null;
	}

	@Override
	public final String getPath() {
		// Code X1 gives /api/accounts/invitation/X1/?deviceId=<device id>, the id coming from
		// DeviceInfo via the inherited context.
		return String.format("/api/accounts/invitation/%s/?deviceId=%s",
				new Object[] { invitationCode,
						DeviceInfo.getInstance(context).getDeviceId() });
	}
}
