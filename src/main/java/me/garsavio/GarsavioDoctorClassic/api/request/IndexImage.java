/*
 * Holds the index image fields and renders them either as a JSON object or as its text.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndexImage
{
  public String id;
  public String imageUrl;
  public String type;

  public final JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    try
    {
      // org.json drops a key whose value is null, so a missing type or id is simply absent from
      // the output.
      json.put("image_url", this.imageUrl);
      json.put("type", this.type);
      json.put("id", this.id);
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
      json.put("image_url", this.imageUrl);
      json.put("type", this.type);
      json.put("id", this.id);
    }
    catch (JSONException e)
    {
    }
    return json.toString();
  }
}
