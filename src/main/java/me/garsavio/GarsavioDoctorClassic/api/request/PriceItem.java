/*
 * Describes one selectable price option and renders it as JSON. The wait time and payment id are
 * URL-encoded, while price and reply rate are written as plain integers.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PriceItem
{
  public String iosPaymentId;
  public int price;
  public int replyRate;
  public String waitTime;

  public final JSONObject toJson()
  {
    JSONObject htmlItemJSONObject = new JSONObject();
    try
    {
      // waitTime and iosPaymentId must be non-null, and DailyRequest reads both as required keys.
      // A wait time of "2 hours" is written as "2+hours".
      htmlItemJSONObject.put("wait_time", URLEncoder.encode(this.waitTime));
      htmlItemJSONObject.put("reply_rate", this.replyRate);
      htmlItemJSONObject.put("price", this.price);
      htmlItemJSONObject.put("ios_payment_id", URLEncoder.encode(this.iosPaymentId));
    }
    catch (JSONException localJSONException)
    {
    }
    return htmlItemJSONObject;
  }

  public final String toString()
  {
    JSONObject htmlItemJSONObject = new JSONObject();
    try
    {
      htmlItemJSONObject.put("wait_time", URLEncoder.encode(this.waitTime));
      htmlItemJSONObject.put("reply_rate", this.replyRate);
      htmlItemJSONObject.put("price", this.price);
      htmlItemJSONObject.put("ios_payment_id", URLEncoder.encode(this.iosPaymentId));
    }
    catch (JSONException localJSONException)
    {
    }
    return htmlItemJSONObject.toString();
  }
}
