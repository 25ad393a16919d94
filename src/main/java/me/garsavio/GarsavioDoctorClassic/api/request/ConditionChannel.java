/*
 * Pairs a condition id with the InfoChannel it maps to and renders both as JSON, nesting the
 * channel's own toJson output under info_channel.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConditionChannel
{
  public String conditionId;
  public InfoChannel infoChannel;

  public final JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("condition_id", this.conditionId);
      // infoChannel must be non-null. DailyRequest always assigns one, even when the source entry
      // has no info_channel.
      json.put("info_channel", this.infoChannel.toJson());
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
      json.put("condition_id", this.conditionId);
      json.put("info_channel", this.infoChannel.toJson());
    }
    catch (JSONException e)
    {
    }
    return json.toString();
  }
}
