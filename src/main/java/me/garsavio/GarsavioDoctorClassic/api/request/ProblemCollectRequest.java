/*
 * Fetches the user's collected questions, either from the server's paged list or, offline, by
 * sending a page of locally stored problem ids. getPath picks the mode by isOnline. parseBody
 * reads the same reply shape in both modes: an array of objects whose keys are all optional. A
 * parse error yields an empty list rather than null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ProblemCollectRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int count;
    private boolean isOnline;
    /**
     * Read only when isOnline is false; elements are cast to String.
     */
    private java.util.ArrayList problemIds;
    private int startNum;

    public ProblemCollectRequest(java.util.ArrayList problemIds, int startNum, int count, boolean isOnline, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.problemIds = problemIds;
        this.isOnline = isOnline;
        this.startNum = startNum;
        this.count = count;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        if (this.isOnline) {
            return java.lang.String.format("/api/problem/collect/?start_num=%s&count=%s", new java.lang.Object[]{java.lang.String.valueOf(this.startNum), java.lang.String.valueOf(this.count)});
        }
        // otherwise request one page of the given problem ids, joined by "|"
        java.lang.Object[] args = new java.lang.Object[1];
        java.lang.StringBuffer stringBuffer = new java.lang.StringBuffer();
        int index = this.startNum;
        // The loop stops at the end of the list or after count ids, whichever comes first; with
        // ids [a, b, c, d, e], startNum 1 and count 3 it takes b, c and d.
        for (int taken = 0; index <= this.problemIds.size() - 1 && taken <= this.count - 1; taken++) {
            stringBuffer.append((java.lang.String) this.problemIds.get(index));
            // The "|" is skipped after the last id of the page, so the example above gives
            // "b|c|d", which is encoded as "b%7Cc%7Cd".
            if (!(index == this.problemIds.size() - 1 || taken == this.count - 1)) {
                stringBuffer.append("|");
            }
            index++;
        }
        // A startNum at or past the end, or a count of zero, leaves the buffer empty, and the
        // query becomes "?id=".
        args[0] = java.net.URLEncoder.encode(stringBuffer.toString());
        return java.lang.String.format("/api/problem/collect/?id=%s", args);
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        try {
            org.json.JSONArray array = new org.json.JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem problemItem = new me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem();
                // Each key is checked with has first, so an absent key leaves that field at its
                // default instead of failing the whole list.
                if (item.has("is_favor")) {
                    problemItem.isFavor = item.getBoolean("is_favor");
                }
                if (item.has("doc_name")) {
                    problemItem.docName = item.getString("doc_name");
                }
                if (item.has("answer")) {
                    problemItem.answer = item.getString("answer");
                }
                if (item.has("image")) {
                    problemItem.image = item.getString("image");
                }
                if (item.has("time")) {
                    problemItem.time = item.getString("time");
                }
                if (item.has("ask")) {
                    problemItem.ask = item.getString("ask");
                }
                if (item.has("favor_num")) {
                    problemItem.favorNum = item.getInt("favor_num");
                }
                if (item.has("clinic_title")) {
                    problemItem.clinicTitle = item.getString("clinic_title");
                }
                if (item.has("doc_id")) {
                    problemItem.docId = item.getString("doc_id");
                }
                if (item.has("problem_id")) {
                    problemItem.problemId = item.getString("problem_id");
                }
                if (item.has("doc_hospital")) {
                    problemItem.docHospital = item.getString("doc_hospital");
                }
                arrayList.add(problemItem);
            }
            return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(arrayList);
        } catch (org.json.JSONException e) {
            // A body that is not an array, a non-object element or a value of the wrong type lands
            // here, and items already parsed are discarded.
            return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(new java.util.ArrayList());
        }
    }
}
