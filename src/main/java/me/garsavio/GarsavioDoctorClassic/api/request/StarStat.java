/*
 * Holds one star value with its count and turns them into a JSON string.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many remarks gave a doctor one star value. toString gives the JSON object that the comment
 * screen parses back from the star_list extra.
 */
public final class StarStat {
    public double star;
    public int number;

    @Override
    public String toString() {
        try {
            return new JSONObject().put("star_in_starList", star).put("number_in_starList", number).toString();
        } catch (JSONException e) {
            // A NaN or infinite star makes put throw a JSONException, so the stat becomes "{}".
            return "{}";
        }
    }
}
