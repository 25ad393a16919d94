/*
 * Writes its own JSON by hand so a day can travel as a string. Its slots are nested by parsing the
 * list's joined toString output as a JSON array.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day of a doctor's phone-consult schedule with its time slots. toString gives the JSON object
 * that the comment screen parses back from the clinic_hour extra.
 */
public final class ClinicDayInfo {
    public String date;
    public String weekday;
    public String dateStr;
    public ArrayList timeSlots = new ArrayList();

    @Override
    public String toString() {
        try {
            // The list's toString joins each element's toString inside brackets. For
            // ClinicTimeSlot elements that gives a JSON array, and an empty list gives "[]".
            return new JSONObject().put("date", date).put("weekday", weekday).put("dateStr", dateStr)
                    .put("time_array", new JSONArray(timeSlots.toString())).toString();
        } catch (JSONException e) {
            // Any JSON failure produces an empty object instead of throwing.
            return "{}";
        }
    }
}
