/*
 * Issues a GET for one condition by its numeric id and turns the JSON reply into a
 * ConditionDetail, which it hands back in an ApiResult. The "error" code is stored through
 * setRowId and checked before any other field is read. A zero code fills the text fields and the
 * specialty list, and also the channel fields plus markLoaded when an "info_channel" object is
 * present. Any JSONException, including one from a missing key, makes the wrapped value null
 * instead of a partial object.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ConditionDetailRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int conditionId;

    public ConditionDetailRequest(int conditionId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.conditionId = conditionId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // For conditionId 42 this yields "/namcs/api_condition/42/".
        return String.format("/namcs/api_condition/%d/", new Object[]{Integer.valueOf(this.conditionId)});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        me.garsavio.GarsavioDoctorClassic.database.ConditionDetail detail;
        detail = new me.garsavio.GarsavioDoctorClassic.database.ConditionDetail();
        try {
            org.json.JSONObject json = new org.json.JSONObject(body);
            detail.setRowId(json.getInt("error"));
            // the condition fields are only present when the error code is zero
            if (detail.getRowId() == 0) {
                detail.setDescription(json.getString("description").trim());
                detail.setSymptomDescription(json.getString("symptom_description").trim());
                detail.setFood(json.getString("food").trim());
                detail.setAttention(json.getString("attention").trim());
                String specialty = json.getString("specialty").trim();
                if (!android.text.TextUtils.isEmpty(specialty)) {
                    // Specialties are split on "|" first; if that leaves a single part, the string
                    // is split on spaces instead. So "Cardiology|Internal Medicine" gives two
                    // entries and "Cardiology Neurology" also gives two, while a lone name
                    // containing a space is broken into its words.
                    String[] parts = specialty.split("\\|");
                    if (parts.length == 1) {
                        parts = specialty.split(" ");
                    }
                    java.util.ArrayList arrayList = new java.util.ArrayList();
                    for (String part : parts) {
                        arrayList.add(part.trim());
                    }
                    detail.setSpecialties(arrayList);
                } else {
                    // An empty or blank specialty string gives an empty list rather than null, so
                    // callers can iterate it without a check.
                    detail.setSpecialties(new java.util.ArrayList());
                }
                detail.setCure(json.getString("cure").trim());
                detail.setConditionId(this.conditionId);
                detail.setName(json.getString("name").trim());
                detail.setEtiology(json.getString("etiology").trim());
                detail.setTest(json.getString("test").trim());
                detail.setPrevention(json.getString("prevention").trim());
                // The "levelIIs" key feeds setNotes and "medications" feeds setSummary, so a
                // change to either server key must be mirrored on these lines.
                detail.setNotes(json.getString("levelIIs").trim());
                detail.setSummary(json.getString("medications").trim());
                // markLoaded is reached only when the channel object exists, so a reply without
                // "info_channel" returns a detail that has not been marked.
                if (json.has("info_channel")) {
                    org.json.JSONObject channel = json.getJSONObject("info_channel");
                    detail.setLevel(channel.getInt("info_channel_id"));
                    // This name is read from the channel object.
                    detail.setAlias(channel.getString("info_channel_name"));
                    detail.setExtra(channel.getString("info_channel_type"));
                    detail.markLoaded();
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // The ApiResult is still built after a failure, so listeners must check its value for
            // null.
            detail = null;
        }
        return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(detail);
    }
}
