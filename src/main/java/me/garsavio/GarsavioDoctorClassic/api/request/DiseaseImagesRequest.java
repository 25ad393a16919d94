/*
 * Fetches the images of one disease and parses the reply, a JSON array of objects, into a
 * LinkedList of DiseaseImage. Each image gets its id, source, height and width filled. A
 * JSONException makes parseBody return null itself rather than an ApiResult, so the caller
 * receives no result object in that case.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class DiseaseImagesRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int diseaseId;

    public DiseaseImagesRequest(int diseaseId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.diseaseId = diseaseId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // This path has no trailing slash, so disease 9 gives "/api/disease_images/9".
        return String.format("/api/disease_images/%d", new Object[]{Integer.valueOf(this.diseaseId)});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        try {
            org.json.JSONArray array = new org.json.JSONArray(body);
            java.util.LinkedList linkedList = new java.util.LinkedList();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so every
                // element is expected to be an object.
                org.json.JSONObject item = array.optJSONObject(i);
                me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage diseaseImage = new me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage();
                // A missing key in any element throws and drops the whole list, not just that
                // image.
                diseaseImage.id = item.getString("id");
                diseaseImage.source = item.getString("source");
                diseaseImage.height = item.getInt("height");
                diseaseImage.width = item.getInt("width");
                linkedList.add(diseaseImage);
            }
            return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(linkedList);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
