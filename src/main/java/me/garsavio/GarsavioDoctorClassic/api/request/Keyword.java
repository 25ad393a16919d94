/*
 * Pairs a tag with its keyword text and renders both, URL-encoded, into JSON. It is Serializable,
 * so ClinicInfo lists that hold it can be serialized too.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class Keyword
  implements Serializable
{
  public String keywords;
  public String tag;

  public final JSONObject toJson()
  {
    JSONObject keywordsJSONObject = new JSONObject();
    try
    {
      // Both fields must be non-null. DailyRequest requires keywords and tag in every entry, so
      // parsed instances meet this.
      keywordsJSONObject.put("keywords", URLEncoder.encode(this.keywords));
      keywordsJSONObject.put("tag", URLEncoder.encode(this.tag));
    }
    catch (JSONException localJSONException)
    {
    }
    return keywordsJSONObject;
  }

  public final String toString()
  {
    JSONObject keywordsJSONObject = new JSONObject();
    try
    {
      keywordsJSONObject.put("keywords", URLEncoder.encode(this.keywords));
      keywordsJSONObject.put("tag", URLEncoder.encode(this.tag));
    }
    catch (JSONException localJSONException)
    {
    }
    return keywordsJSONObject.toString();
  }
}
