/*
 * Holds one disease record parsed from a JSON object by fromJson, exposed through read-only
 * getters. fromJson copies each known key into its field only when present, so missing keys leave
 * fields null, channelId 0 and hasChannel false. The nested channel object is read as one unit.
 * There are no setters, so values are fixed once fromJson returns, and instances are Serializable.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiseaseDetail implements Serializable {
    private String alias;
    private String causeDetail;
    private String name;
    private String synDesc;
    private String diffDesc;
    private String checkupDesc;
    private int channelId;
    private String channelName;
    private String channelType;
    private boolean hasChannel;
    private String drugDesc;
    private String foodDesc;
    private String id;
    private String prevent;
    private String introduction;
    private String symptomDesc;

    /**
     * The object is created before any call that can throw, so a JSONException returns the fields
     * parsed so far rather than null. A null argument throws NullPointerException, which is not
     * caught.
     */
    public static DiseaseDetail fromJson(JSONObject jsonObj) {
        DiseaseDetail diseaseDetail = null;
        try {
            diseaseDetail = new DiseaseDetail();
            if (jsonObj.has("id")) {
                diseaseDetail.id = jsonObj.getString("id");
            }
            if (jsonObj.has("name")) {
                diseaseDetail.name = jsonObj.getString("name");
            }
            if (jsonObj.has("alias")) {
                diseaseDetail.alias = jsonObj.getString("alias");
            }
            // The key "introduct" fills introduction; the other top-level keys are snake-case
            // forms of their field names.
            if (jsonObj.has("introduct")) {
                diseaseDetail.introduction = jsonObj.getString("introduct");
            }
            if (jsonObj.has("cause_detail")) {
                diseaseDetail.causeDetail = jsonObj.getString("cause_detail");
            }
            if (jsonObj.has("symptom_desc")) {
                diseaseDetail.symptomDesc = jsonObj.getString("symptom_desc");
            }
            if (jsonObj.has("food_desc")) {
                diseaseDetail.foodDesc = jsonObj.getString("food_desc");
            }
            if (jsonObj.has("prevent")) {
                diseaseDetail.prevent = jsonObj.getString("prevent");
            }
            if (jsonObj.has("drug_desc")) {
                diseaseDetail.drugDesc = jsonObj.getString("drug_desc");
            }
            if (jsonObj.has("checkup_desc")) {
                diseaseDetail.checkupDesc = jsonObj.getString("checkup_desc");
            }
            if (jsonObj.has("syn_desc")) {
                diseaseDetail.synDesc = jsonObj.getString("syn_desc");
            }
            if (jsonObj.has("diff_desc")) {
                diseaseDetail.diffDesc = jsonObj.getString("diff_desc");
            }
            // All three nested keys are required. getInt or getString throws JSONException when
            // one is absent, and hasChannel then stays false even if channelId or channelName
            // already got a value.
            if (jsonObj.has("info_channel")) {
                JSONObject jsonObj2 = jsonObj.getJSONObject("info_channel");
                diseaseDetail.channelId = jsonObj2.getInt("info_channel_id");
                diseaseDetail.channelName = jsonObj2.getString("info_channel_name");
                diseaseDetail.channelType = jsonObj2.getString("info_channel_type");
                // Set last, so true means all three channel fields were read.
                diseaseDetail.hasChannel = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diseaseDetail;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final String getCauseDetail() {
        return causeDetail;
    }

    public final String getSymptomDesc() {
        return symptomDesc;
    }

    public final String getFoodDesc() {
        return foodDesc;
    }

    public final String getPrevent() {
        return prevent;
    }

    public final String getCheckupDesc() {
        return checkupDesc;
    }

    public final String getSynDesc() {
        return synDesc;
    }

    public final String getDiffDesc() {
        return diffDesc;
    }

    public final String getDrugDesc() {
        return drugDesc;
    }

    /**
     * Check this before the channel getters; without a channel they return 0 or null.
     */
    public final boolean hasChannel() {
        return hasChannel;
    }

    public final int getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }
}
