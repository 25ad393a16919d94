/*
 * Holds the parsed daily configuration and serializes it back to JSON text. toString walks the
 * same groups that DailyRequest.parseBody fills. It delegates clinics to ClinicInfo.toJson,
 * condition channels to ConditionChannel.toJson, news tabs to NewsTab.toJson and the index image
 * to IndexImage.toJson. Some strings are URL-encoded and others are written raw, so a reader must
 * know, key by key, whether to decode.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DailyResponse
{
  public String afterDayRefundHint;
  public String askWelcomeInfo;
  public ArrayList clinicList;
  public String clinicDisclaimerInfo;
  public ClinicPrices clinicSupportPrices;
  public ArrayList conditionChannelList;
  public String contactNumber;
  public IndexImage indexImage;
  public String loadingImageUrl;
  public String newUpdates;
  public String newVersion;
  public ArrayList newsTabs;
  public String ideaPriceString;
  public String healthInfoNoDiseaseInfo;
  /**
   * DailyRequest sets this to the day the body was parsed.
   */
  public String refreshedData;
  public String similarProblemHint;
  public String symptomDescInfo;
  public Survey survey; 

  public final String toString()
  {
    JSONObject dailyResponseJSONObject = new JSONObject();
    try
    {
      dailyResponseJSONObject.put("refreshed_data", this.refreshedData);
      JSONArray clinicJSONArray = new JSONArray();
      int i = 0;
      // clinicList, conditionChannelList, newsTabs, indexImage and clinicSupportPrices must be
      // non-null. DailyRequest.parseBody assigns all of them when parsing succeeds.
      while (i < this.clinicList.size())
      {
        clinicJSONArray.put(((ClinicInfo)this.clinicList.get(i)).toJson());
        ++i;
      }
      dailyResponseJSONObject.put("clinic_list", clinicJSONArray);
      // These four texts are URL-encoded, while the hint, URL, version and contact strings below
      // are written raw.
      dailyResponseJSONObject.put("clinic_disclaimer_info", URLEncoder.encode(this.clinicDisclaimerInfo));
      dailyResponseJSONObject.put("ask_welcome_info", URLEncoder.encode(this.askWelcomeInfo));
      dailyResponseJSONObject.put("symptom_desc_info", URLEncoder.encode(this.symptomDescInfo));
      dailyResponseJSONObject.put("health_info_no_disease_info", URLEncoder.encode(this.healthInfoNoDiseaseInfo));
      // The prices go in as the text returned by ClinicPrices.toString, so they appear as a quoted
      // JSON string rather than a nested object.
      dailyResponseJSONObject.put("clinic_support_prices", this.clinicSupportPrices.toString());
      dailyResponseJSONObject.put("similar_problem_hint", this.similarProblemHint);
      dailyResponseJSONObject.put("after_24_hours_refund_hint", this.afterDayRefundHint);
      dailyResponseJSONObject.put("loading_image_url", this.loadingImageUrl);
      dailyResponseJSONObject.put("idea_pirce_string", this.ideaPriceString);
      dailyResponseJSONObject.put("new_version", this.newVersion);
      dailyResponseJSONObject.put("new_updates", this.newUpdates);
      dailyResponseJSONObject.put("contact_number", this.contactNumber);
      JSONArray serverJSONArray = new JSONArray();
      i = 0;
      while (i < this.conditionChannelList.size())
      {
        serverJSONArray.put(((ConditionChannel)this.conditionChannelList.get(i)).toJson());
        ++i;
      }
      dailyResponseJSONObject.put("condition_channel_list", serverJSONArray);
      dailyResponseJSONObject.put("index_image", this.indexImage.toJson());
      JSONArray newsJSONArray = new JSONArray();
      i = 0;
      while (i < this.newsTabs.size())
      {
        newsJSONArray.put(((NewsTab)this.newsTabs.get(i)).toJson());
        ++i;
      }
      dailyResponseJSONObject.put("news_tabs", newsJSONArray);
    }
    catch (JSONException localJSONException)
    {
      // On a JSON error the text holds only the keys put before the failure.
      return dailyResponseJSONObject.toString();
    }
    return dailyResponseJSONObject.toString();
  }
}
