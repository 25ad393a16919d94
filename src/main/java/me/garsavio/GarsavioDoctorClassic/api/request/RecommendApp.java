/*
 * Holds one recommended app entry and builds it from a JSON object.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendApp {
    public String image;
    public String info;
    public String text;
    public String title;
    public String url;

    /**
     * All five keys are required; if any is missing the method returns null instead of a partial
     * entry, which the list parsing uses to skip that element.
     */
    public static RecommendApp fromJson(JSONObject jsonObject) {
        RecommendApp app = new RecommendApp();
        try {
            app.url = jsonObject.getString("url");
            app.info = jsonObject.getString("info");
            app.image = jsonObject.getString("image");
            app.text = jsonObject.getString("text");
            app.title = jsonObject.getString("title");
            return app;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
