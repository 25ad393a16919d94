/*
 * Holds one clinic entry, which DailyRequest.parseBody fills field by field and
 * DailyResponse.toString turns back into JSON. Both output methods build the same object. Scalar
 * strings are URL-encoded with the platform default charset. Each Keyword in tagKeywords adds its
 * own toJson object, and doctorRecommends entries are copied into a JSON array unchanged. The
 * class is Serializable, and the Keyword elements it stores are Serializable too.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClinicInfo
  implements Serializable
{
  public String askWelcomeInfo;
  public String clinicIcon;
  public boolean checked;
  public String clinicName;
  public int clinicNo;
  /**
   * Raw list; DailyRequest fills it with String items.
   */
  public ArrayList doctorRecommends;
  public String freeQuotaInfo;
  public String symptomDescInfo;
  /**
   * Raw list of Keyword objects. toJson casts each element to Keyword, so any other element type
   * raises ClassCastException.
   */
  public ArrayList tagKeywords;

  /**
   * Leaves every reference field null, so the caller must set all strings and both lists before
   * calling toJson or toString.
   */
  public ClinicInfo()
  {
    this.checked = false;
  }

  /**
   * tagKeywords and doctorRecommends stay null here, so an instance made this way needs both lists
   * assigned before it is serialized.
   */
  public ClinicInfo(int clinicNo, String clinicName)
  {
    this.checked = false;
    this.clinicNo = clinicNo;
    this.clinicName = clinicName;
    this.freeQuotaInfo = null;
    this.askWelcomeInfo = null;
    this.symptomDescInfo = null;
    this.tagKeywords = null;
    this.clinicIcon = null;
  }

  public final JSONObject toJson()
  {
    JSONObject clinicInfoJSONObject = new JSONObject();
    try
    {
      clinicInfoJSONObject.put("clinic_no", this.clinicNo);
      // URLEncoder turns a space into a plus sign, so "Skin care" becomes "Skin+care" and readers
      // must decode the value.
      clinicInfoJSONObject.put("clinic_name", URLEncoder.encode(this.clinicName));
      clinicInfoJSONObject.put("clinic_free_quota_info", URLEncoder.encode(this.freeQuotaInfo));
      clinicInfoJSONObject.put("ask_welcome_info", URLEncoder.encode(this.askWelcomeInfo));
      clinicInfoJSONObject.put("symptom_desc_info", URLEncoder.encode(this.symptomDescInfo));
      clinicInfoJSONObject.put("clinic_icon", URLEncoder.encode(this.clinicIcon));
      JSONArray tagKeywordsJSONArray = new JSONArray();
      int i = 0;
      while (i < this.tagKeywords.size())
      {
        tagKeywordsJSONArray.put(((Keyword)this.tagKeywords.get(i)).toJson());
        ++i;
      }
      clinicInfoJSONObject.put("tag_keywords", tagKeywordsJSONArray);
      JSONArray doctorRecommendsJSONArray = new JSONArray();
      for (int j=0;j < this.doctorRecommends.size();)
      {
        doctorRecommendsJSONArray.put(this.doctorRecommends.get(j));
        ++j;
      }
      clinicInfoJSONObject.put("doctor_recommends", doctorRecommendsJSONArray);
    }
    catch (JSONException localJSONException)
    {
      // On a JSON error the partly filled object is returned, holding only the keys put before the
      // failure.
      return clinicInfoJSONObject;
    }
    return clinicInfoJSONObject;
  }

  /**
   * Builds the same keys as toJson and returns the JSON text.
   */
  public final String toString()
  {
    JSONObject clinicInfoJSONObject = new JSONObject();
    try
    {
      clinicInfoJSONObject.put("clinic_no", this.clinicNo);
      clinicInfoJSONObject.put("clinic_name", URLEncoder.encode(this.clinicName));
      clinicInfoJSONObject.put("clinic_free_quota_info", URLEncoder.encode(this.freeQuotaInfo));
      clinicInfoJSONObject.put("ask_welcome_info", URLEncoder.encode(this.askWelcomeInfo));
      clinicInfoJSONObject.put("symptom_desc_info", URLEncoder.encode(this.symptomDescInfo));
      clinicInfoJSONObject.put("clinic_icon", URLEncoder.encode(this.clinicIcon));
      JSONArray tagKeywordsJSONArray = new JSONArray();
      int i = 0;
      while (i < this.tagKeywords.size())
      {
        tagKeywordsJSONArray.put(((Keyword)this.tagKeywords.get(i)).toJson());
        ++i;
      }
      clinicInfoJSONObject.put("tag_keywords", tagKeywordsJSONArray);
      JSONArray doctorRecommendsJSONArray = new JSONArray();
      for (int j=0;j < this.doctorRecommends.size();)
      {
        doctorRecommendsJSONArray.put(this.doctorRecommends.get(j));
        ++j;
      }
      clinicInfoJSONObject.put("doctor_recommends", doctorRecommendsJSONArray);
    }
    catch (JSONException localJSONException)
    {
      return clinicInfoJSONObject.toString();
    }
    return clinicInfoJSONObject.toString();
  }
}
