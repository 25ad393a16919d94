/*
 * Posts a favourite or collect action for a list of ids. The endpoint is chosen by type, and the
 * ids travel in the query string rather than in form fields. parseBody returns null, so callers
 * get no parsed reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class FavorRequest extends ApiRequest {

	private ArrayList ids;

	// 1 doctor, 2 hospital, 3 condition, 4 problem
	private int type;

	public FavorRequest(ArrayList ids,
			int type, ResponseListener listener) {
		super(listener);
		this.ids = ids;
		this.type = type;
	}

	/**
	 * Joins the ids with | and URL-encodes the result: [12, 34] becomes 12|34, sent as 12%7C34.
	 * Each element must be a String, and an empty list gives an empty id.
	 */
	private String encodeIds() {
		StringBuffer id_sb = new StringBuffer();
		for (int i = 0; i <= ids.size() - 1; i++) {
			id_sb.append((String) ids.get(i));
			if (i != (ids.size() - 1)) {
				id_sb.append("|");
			}
		}
		return URLEncoder.encode(id_sb.toString());
	}

	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	protected final ApiResult parseBody(String body) {
		return null;
	}

	public final String getPath() {
		// A type outside 1 to 4 falls through every branch and returns an empty path.
		String path = "";
		if (type == 1) {
			path = String.format("/api/favor/doctor/?id=%s", encodeIds());
		} else if (type == 2) {
			path = String.format("/api/favor/hospital/?id=%s", encodeIds());
		} else if (type == 3) {
			path = String.format("/api/favor/condition/?id=%s", encodeIds());
		} else if (type == 4) {
			path = String.format("/api/problem/collect/?id=%s", encodeIds());
		}

		return path;
	}
	
}
