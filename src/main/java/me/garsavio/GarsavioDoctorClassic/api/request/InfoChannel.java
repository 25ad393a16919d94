/*
 * Describes one information channel and renders it as JSON. Only the name is URL-encoded; the id,
 * type, sub-type, digest and image are written raw.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoChannel
{
  public String digest;
  /**
   * Kept as a string, because DailyRequest converts the numeric channel id before storing it.
   */
  public String id;
  public String image;
  public String name;
  public String subType;
  public String type;

  public final JSONObject toJson()
  {
    JSONObject infoChannelJsonObject = new JSONObject();
    try
    {
      infoChannelJsonObject.put("info_channel_id", this.id);
      // name must be set before calling, since URLEncoder.encode needs a non-null string. A null
      // in any other field just leaves that key out, because org.json removes a key put with null.
      infoChannelJsonObject.put("info_channel_name", URLEncoder.encode(this.name));
      infoChannelJsonObject.put("info_channel_type", this.type);
      infoChannelJsonObject.put("info_channel_sub_type", this.subType);
      infoChannelJsonObject.put("info_channel_digest", this.digest);
      infoChannelJsonObject.put("info_channel_image", this.image);

      // The early return and the one after the catch yield the same object, which is only partly
      // filled after a JSON error.
      return infoChannelJsonObject;
    }
    catch (JSONException localJSONException)
    {
    }
    return infoChannelJsonObject;
  }

  public final String toString()
  {
    JSONObject infoChannelJsonObject = new JSONObject();
    try
    {
      infoChannelJsonObject.put("info_channel_id", this.id);
      infoChannelJsonObject.put("info_channel_name", URLEncoder.encode(this.name));
      infoChannelJsonObject.put("info_channel_type", this.type);
      infoChannelJsonObject.put("info_channel_sub_type", this.subType);
      infoChannelJsonObject.put("info_channel_digest", this.digest);
      infoChannelJsonObject.put("info_channel_image", this.image);

      return infoChannelJsonObject.toString();
    }
    catch (JSONException localJSONException)
    {
    }
      
      return infoChannelJsonObject.toString();
  }
}
