/*
 * Sends the value of token.a() as access_token to account/get_uid.json with GET through Utility.a,
 * then parses the returned string as JSON and returns its uid field.
 */
package com.weibo.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {

	public static String a(Context context, Oauth2AccessToken token)
			throws WeiboException {
		WeiboParameters params = new WeiboParameters();
		params.a("access_token", token.a());
		String rlt = Utility.a(context, Weibo.a + "account/get_uid.json",
				"GET", params);
		String uid;
		try {
			JSONObject json = new JSONObject(rlt);
			uid = json.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new WeiboException("invalid json");
		}
		return uid;
	}
}
