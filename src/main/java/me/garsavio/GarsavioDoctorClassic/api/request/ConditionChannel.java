package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires infoChannel to be non-null; DailyRequest always assigns one.
 */
public final class ConditionChannel
{
  public String conditionId;
  public InfoChannel infoChannel;

  public final JSONObject toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      // A null conditionId is passed through to put; with the org.json library that removes the
      // key instead of storing null.
      localJSONObject.put("condition_id", this.conditionId);
      localJSONObject.put("info_channel", this.infoChannel.toJson());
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
      localJSONObject.put("condition_id", this.conditionId);
      localJSONObject.put("info_channel", this.infoChannel.toJson());
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }
}
