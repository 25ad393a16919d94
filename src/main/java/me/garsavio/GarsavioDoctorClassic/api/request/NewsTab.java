package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are non-null when built by DailyRequest, which defaults them to empty.
 */
public final class NewsTab
{
  public String name;
  public String newsTypes;

  public final JSONObject toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("news_types", this.newsTypes);
      localJSONObject.put("name", this.name);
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
      localJSONObject.put("news_types", this.newsTypes);
      localJSONObject.put("name", this.name);
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }
}
