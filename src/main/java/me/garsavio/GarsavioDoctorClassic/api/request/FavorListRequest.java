/*
 * Requests a user's favourites of one kind and parses the array-of-arrays reply into typed items.
 * With isFavorList set, the path carries no ids; otherwise the given ids are joined with "|" and
 * sent as the "id" query value. The parser reads each row by position, so the column order must
 * match the server: eleven columns for doctors, four for hospitals and two for conditions. A
 * JSONException or a favorType other than 1, 2 or 3 gives null instead of a list.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

// favorType: 1 doctors, 2 hospitals, 3 conditions
public final class FavorListRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    /**
     * Selects both path and parser; any value other than 1 or 2 uses the condition path, but
     * parseBody only parses when the value is 3.
     */
    private int favorType;
    /**
     * Elements are cast to String when encoded, so they must be strings.
     */
    private java.util.ArrayList ids;
    private boolean isFavorList;

    public FavorListRequest(java.util.ArrayList ids, boolean isFavorList, int favorType, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.favorType = favorType;
        this.ids = ids;
        this.isFavorList = isFavorList;
    }

    /**
     * Joins the ids with "|" and URL-encodes the result, so ["12", "34"] gives "12|34" and then
     * "12%7C34". An empty list yields an empty string, and the query becomes "?id=".
     */
    private java.lang.String encodeIds() {
        java.lang.StringBuffer stringBuffer = new java.lang.StringBuffer();
        int i = 0;
        // The separator is added after every id except the last one.
        while (i <= this.ids.size() - 1) {
            stringBuffer.append((java.lang.String) this.ids.get(i));
            if (i != this.ids.size() - 1) {
                stringBuffer.append("|");
            }
            i++;
        }
        return java.net.URLEncoder.encode(stringBuffer.toString());
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        if (this.isFavorList) {
            // The list form sends no ids, only the base path for the type.
            return this.favorType == 1 ? "/api/favor/doctor/" : this.favorType == 2 ? "/api/favor/hospital/" : "/api/favor/condition/";
        }
        return this.favorType == 1 ? java.lang.String.format("/api/favor/doctor/?id=%s", new java.lang.Object[]{encodeIds()}) : this.favorType == 2 ? java.lang.String.format("/api/favor/hospital/?id=%s", new java.lang.Object[]{encodeIds()}) : java.lang.String.format("/api/favor/condition/?id=%s", new java.lang.Object[]{encodeIds()});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        me.garsavio.GarsavioDoctorClassic.network.ApiResult apiResult;
        if (this.favorType == 1) {
            java.util.ArrayList doctors = new java.util.ArrayList();
            try {
                org.json.JSONArray array = new org.json.JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    // Each doctor row is positional: indices 0 to 10 map to doctorId, doctorName,
                    // doctorTitle, image, favorNum, assessNum, doctorGoodAt, doctorDepartment,
                    // doctorHospital, replyNum and star.
                    org.json.JSONArray row = array.optJSONArray(i);
                    me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem doctorItem = new me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem();
                    doctorItem.doctorId = row.getString(0);
                    doctorItem.doctorName = row.getString(1);
                    doctorItem.doctorTitle = row.getString(2);
                    doctorItem.image = row.getString(3);
                    doctorItem.favorNum = row.getInt(4);
                    doctorItem.assessNum = row.getInt(5);
                    doctorItem.doctorGoodAt = row.getString(6);
                    doctorItem.doctorDepartment = row.getString(7);
                    doctorItem.doctorHospital = row.getString(8);
                    doctorItem.replyNum = row.getInt(9);
                    doctorItem.star = row.getInt(10);
                    doctors.add(doctorItem);
                }
                apiResult = new me.garsavio.GarsavioDoctorClassic.network.ApiResult(doctors);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                apiResult = null;
            }
        } else if (this.favorType == 2) {
            java.util.ArrayList hospitals = new java.util.ArrayList();
            try {
                org.json.JSONArray array = new org.json.JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    // Hospital rows hold id, name and grade, then at index 3 a boolean passed to
                    // setHasRegisterPhone.
                    org.json.JSONArray row = array.optJSONArray(i);
                    me.garsavio.GarsavioDoctorClassic.f.Hospital hospital = new me.garsavio.GarsavioDoctorClassic.f.Hospital();
                    hospital.setId(row.getString(0));
                    hospital.setName(row.getString(1));
                    hospital.setGrade(row.getString(2));
                    hospital.setHasRegisterPhone(row.getBoolean(3));
                    hospitals.add(hospital);
                }
                apiResult = new me.garsavio.GarsavioDoctorClassic.network.ApiResult(hospitals);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                apiResult = null;
            }
        } else {
            if (this.favorType == 3) {
                java.util.ArrayList results = new java.util.ArrayList();
                try {
                    org.json.JSONArray array = new org.json.JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        org.json.JSONArray row = array.optJSONArray(i);
                        me.garsavio.GarsavioDoctorClassic.database.ResultInfo resultInfo = new me.garsavio.GarsavioDoctorClassic.database.ResultInfo();
                        // numeric ids: positive for local diseases, negative for symptoms; string ids are external diseases
                        if (row.get(0) instanceof java.lang.Integer) {
                            // A zero id goes to the else branch and becomes id 0 with
                            // "diseaseSymptom". So -42 gives id 42 with "diseaseSymptom", and 17
                            // stays 17 with "diseaseLocal".
                            if (row.getInt(0) > 0) {
                                resultInfo.id = row.getInt(0);
                                resultInfo.content = "diseaseLocal";
                            } else {
                                resultInfo.id = java.lang.Math.abs(row.getInt(0));
                                resultInfo.content = "diseaseSymptom";
                            }
                        } else {
                            // A non-integer first column is kept as the title, and id stays at its
                            // default.
                            resultInfo.title = row.getString(0);
                            resultInfo.content = "disaese39";
                        }
                        // Column 1 is the summary for all three id forms.
                        resultInfo.summary = row.getString(1);
                        results.add(resultInfo);
                    }
                    return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(results);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached after a type-3 parse error and for any favorType other than 1, 2 or 3.
            apiResult = null;
        }
        return apiResult;
    }
}
