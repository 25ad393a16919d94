/*
 * Writes its own JSON by hand, so a list of slots prints as a JSON array through the list's
 * toString, which ClinicDayInfo depends on.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One phone-consult time of a day. toString gives the JSON object that the comment screen parses
 * back from the clinic_hour extra.
 */
public final class ClinicTimeSlot {
    public boolean available;
    public String time;

    @Override
    public String toString() {
        try {
            // A JSON failure produces an empty object instead of throwing.
            return new JSONObject().put("available", available).put("time", time).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
