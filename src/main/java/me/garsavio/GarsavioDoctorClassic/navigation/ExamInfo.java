/*
 * Holds one record parsed from a JSON object by fromJson, with one getter per field. Each key is
 * copied only when present, so absent keys leave the field null. A JSONException is printed, and
 * the fields read so far are returned.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExamInfo implements Serializable {
    private String alias;
    private String clinicGuide;
    private String introduction;
    private String itemName;
    private String normalValue;
    private String notice;
    private String process;

    public static ExamInfo fromJson(JSONObject jsonObj) {
        ExamInfo examInfo = null;
        try {
            examInfo = new ExamInfo();
            if (jsonObj.has("clinic_guide")) {
                examInfo.clinicGuide = jsonObj.getString("clinic_guide");
            }
            if (jsonObj.has("notice")) {
                examInfo.notice = jsonObj.getString("notice");
            }
            // The key "name" fills itemName and "introduct" fills introduction; the remaining keys
            // are snake-case forms of their field names.
            if (jsonObj.has("name")) {
                examInfo.itemName = jsonObj.getString("name");
            }
            if (jsonObj.has("alias")) {
                examInfo.alias = jsonObj.getString("alias");
            }
            if (jsonObj.has("process")) {
                examInfo.process = jsonObj.getString("process");
            }
            if (jsonObj.has("normal_value")) {
                examInfo.normalValue = jsonObj.getString("normal_value");
            }
            if (jsonObj.has("introduct")) {
                examInfo.introduction = jsonObj.getString("introduct");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return examInfo;
    }

    public final String getClinicGuide() {
        return clinicGuide;
    }

    public final String getNotice() {
        return notice;
    }

    public final String getItemName() {
        return itemName;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getProcess() {
        return process;
    }

    public final String getNormalValue() {
        return normalValue;
    }

    public final String getIntroduction() {
        return introduction;
    }
}
