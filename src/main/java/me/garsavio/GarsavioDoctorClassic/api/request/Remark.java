/*
 * Holds one remark in public fields and turns it into a JSON string so it can pass between
 * screens.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's remark on a doctor. toString gives the JSON object that the comment screen parses back
 * from the remark_list extra.
 */
public final class Remark {
    public int id;
    public double star;
    public String remark;
    public String time;

    @Override
    public String toString() {
        try {
            return new JSONObject().put("id", id).put("star", star).put("remark", remark).put("time", time).toString();
        } catch (JSONException e) {
            // put rejects a NaN or infinite star with a JSONException, and the remark then becomes
            // "{}".
            return "{}";
        }
    }
}
