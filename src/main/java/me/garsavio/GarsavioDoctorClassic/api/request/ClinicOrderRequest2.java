/*
 * Posts a phone number to the order path named by the order id, tying the number to that clinic
 * order, and reduces the JSON reply to one integer status.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * 根据订单id提交用户的手机号码，与订单关联起来。
 * 
 */
public final class ClinicOrderRequest2 extends ApiRequest {

	private String phone;
	
	private String clinicOrderId;

	public ClinicOrderRequest2(String phone, String orderId, ResponseListener listener) {
		super(listener);

		this.phone = phone;
		this.clinicOrderId = orderId;
	}

	@Override
	public void addParams(List lists) {
		// 提交手机号
		lists.add(new BasicNameValuePair("tel_no", phone));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public String getPath() {
		return String.format("/api/clinic/order/%s/", clinicOrderId);
	}

	/**
	 * Starts from 1 and takes the reply's integer "error" field when present; a body that is not
	 * JSON, or whose error is not an int, keeps 1, so {"error":0} yields 0.
	 */
	@Override
	protected ApiResult parseBody(String body) {
		Integer i = new Integer(1);
		try {
			JSONObject object = new JSONObject(body);
			if (object.has("error")) {
				i = object.getInt("error");
			}
		} catch (Exception e) {
		}
		return new ApiResult(i);
	}
	
}
