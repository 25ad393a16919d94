package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields may be null when the server omits them; org.json drops keys whose value is null.
 */
public final class IndexImage
{
  public String id;
  public String imageUrl;
  public String type;

  public final JSONObject toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("image_url", this.imageUrl);
      localJSONObject.put("type", this.type);
      localJSONObject.put("id", this.id);
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject;
  }

  public final String toString()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("image_url", this.imageUrl);
      localJSONObject.put("type", this.type);
      localJSONObject.put("id", this.id);
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }
}
