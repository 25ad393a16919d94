/*
 * Carries the price options parsed from the clinic_support_prices block and writes them back out
 * as JSON text. selectPriceInfo is URL-encoded, and each PriceItem is expanded through its own
 * toJson.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClinicPrices
{
  public int ideaPrice;
  public int ideaPriceRate;
  /**
   * Raw list of PriceItem. It stays null unless DailyRequest assigns it, and toString needs it
   * non-null.
   */
  public ArrayList priceList;
  public String selectPriceInfo;

  public final String toString()
  {
    JSONObject clinicPricesJSONObject = new JSONObject();
    try
    {
      clinicPricesJSONObject.put("select_price_info", URLEncoder.encode(this.selectPriceInfo));
      clinicPricesJSONObject.put("idea_price", this.ideaPrice);
      clinicPricesJSONObject.put("idea_price_rate", this.ideaPriceRate);
      JSONArray clinicPricesJSONArray = new JSONArray();
      int i = 0;
      while (i < this.priceList.size())
      {
        clinicPricesJSONArray.put(((PriceItem)this.priceList.get(i)).toJson());
        ++i;
      }
      clinicPricesJSONObject.put("price_list", clinicPricesJSONArray);
    }
    catch (JSONException localJSONException)
    {
      return clinicPricesJSONObject.toString();
    }
    return clinicPricesJSONObject.toString();
  }
}
