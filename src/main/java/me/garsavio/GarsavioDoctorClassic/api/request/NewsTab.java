/*
 * Holds one news tab's name and type list and renders them as JSON without encoding.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsTab
{
  public String name;
  public String newsTypes;

  public final JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    try
    {
      // DailyRequest defaults both fields to empty strings, so parsed tabs always produce both
      // keys.
      json.put("news_types", this.newsTypes);
      json.put("name", this.name);
    }
    catch (JSONException e)
    {
    }
    return json;
  }

  public final String toString()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("news_types", this.newsTypes);
      json.put("name", this.name);
    }
    catch (JSONException e)
    {
    }
    return json.toString();
  }
}
