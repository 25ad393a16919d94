/*
 * Holds an optional survey's url, id and title and renders them as JSON, with url and title
 * URL-encoded.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class Survey
{
  public int id;
  public String title;
  public String url;

  /**
   * Starts with empty strings and id 0, so toString works on a fresh instance and DailyRequest can
   * keep it unchanged when no survey arrives.
   */
  public Survey()
  {
    this.url = "";
    this.id = 0;
    this.title = "";
  }

  public final String toString()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("url", URLEncoder.encode(this.url));
      localJSONObject.put("id", this.id);
      localJSONObject.put("title", URLEncoder.encode(this.title));
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }
}
