/*
 * Loads a health page by id, adding the platform and the device id from DeviceInfo to the query,
 * and parses the reply into a HealthPage with its HealthInfoItem list. Every key is read with a
 * strict getter. One missing or mistyped key, at top level or in any article, therefore discards
 * the whole page and wraps null instead.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class HealthPageRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int healthId;

    public HealthPageRequest(int healthId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.healthId = healthId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // For id 7 the path is "/api/health/7/?platform=android&device_id=" followed by the device
        // id as returned, without URL encoding; it relies on the inherited context.
        return java.lang.String.format("/api/health/%d/?platform=android&device_id=%s", new java.lang.Object[]{java.lang.Integer.valueOf(this.healthId), me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo.getInstance(this.context).getDeviceId()});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        // FileLogger.open is called before parsing on every body, including bodies that later
        // fail.
        me.garsavio.GarsavioDoctorClassic.FileLogger.open();
        me.garsavio.GarsavioDoctorClassic.api.request.HealthPage healthPage = new me.garsavio.GarsavioDoctorClassic.api.request.HealthPage();
        try {
            org.json.JSONObject json = new org.json.JSONObject(body);
            healthPage.name = json.getString("name");
            healthPage.subscribed = json.getBoolean("subscribed");
            healthPage.desc = json.getString("desc");
            healthPage.mainColor = json.getString("main_color");
            healthPage.subscribeColor = json.getString("subscribe_color");
            // The four titles fill the fixed four-slot array in order, with title1 at index 0.
            healthPage.titles[0] = json.getString("title1");
            healthPage.titles[1] = json.getString("title2");
            healthPage.titles[2] = json.getString("title3");
            healthPage.titles[3] = json.getString("title4");
            org.json.JSONArray infoList = json.getJSONArray("info_list");
            for (int i = 0; i < infoList.length(); i++) {
                // getJSONObject throws for a non-object element, which aborts the page just as a
                // missing key does.
                org.json.JSONObject item = infoList.getJSONObject(i);
                me.garsavio.GarsavioDoctorClassic.api.request.HealthInfoItem healthInfoItem = new me.garsavio.GarsavioDoctorClassic.api.request.HealthInfoItem();
                healthInfoItem.id = item.getInt("id");
                healthInfoItem.imageUrl = item.getString("image");
                healthInfoItem.digest = item.getString("digest");
                healthInfoItem.miniImageUrl = item.getString("mini_img");
                healthInfoItem.title = item.getString("title");
                healthInfoItem.isFavor = item.getBoolean("is_favor");
                healthInfoItem.favorNum = item.getInt("favor_num");
                healthInfoItem.isOppose = item.getBoolean("is_oppose");
                healthInfoItem.opposeNum = item.getInt("oppose_num");
                // Items keep the order of the server's array.
                healthPage.infoList.add(healthInfoItem);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            healthPage = null;
        }
        return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(healthPage);
    }
}
