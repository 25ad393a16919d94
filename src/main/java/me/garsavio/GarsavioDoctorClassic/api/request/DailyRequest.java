/*
 * Fetches the app's daily configuration with a GET and turns the JSON body into one DailyResponse.
 * parseBody walks the top-level object in a fixed sequence: hint strings first, then the clinic
 * list with its keywords and recommendations, then more strings, the survey, prices, condition
 * channels, index image and news tabs. Optional top-level keys get defaults, mostly empty strings,
 * while keys inside clinic, keyword and price entries are required. Any JSONException other than
 * one from the three survey fields discards the whole response. The result is always wrapped in an
 * ApiResult, which holds null on failure.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.FileLogger;
import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DailyRequest extends ApiRequest
{
  public DailyRequest(ResponseListener paramResponseListener)
  {
    super(paramResponseListener);
  }

  @Override
  public final HttpMethod getMethod()
  {
    return HttpMethod.Get;
  }

  @Override
  protected final ApiResult parseBody(String body)
  {
    // Called before any parsing, even when the body turns out to be invalid.
    FileLogger.open();
    DailyResponse dailyResponse = new DailyResponse();
    // Stamped from DateUtils.getTodayDateString() before parsing, not taken from any server field.
    dailyResponse.refreshedData = DateUtils.getTodayDateString();
    try
    {
      JSONObject jsonObject = new JSONObject(body);
      // Each optional top-level hint string falls back to an empty string when its key is missing.
      if (jsonObject.has("similar_problem_hint"))
        dailyResponse.similarProblemHint = jsonObject.getString("similar_problem_hint");
      else
        dailyResponse.similarProblemHint = "";
      if (jsonObject.has("after_24_hours_refund_hint"))
        dailyResponse.afterDayRefundHint = jsonObject.getString("after_24_hours_refund_hint");
      else
        dailyResponse.afterDayRefundHint = "";
      if (jsonObject.has("loading_image_url"))
        dailyResponse.loadingImageUrl = jsonObject.getString("loading_image_url");
      else
        dailyResponse.loadingImageUrl = "";
      // The key is spelled the same way in DailyResponse.toString. When it is absent, a fixed text
      // default is used instead of an empty string.
      if (jsonObject.has("idea_pirce_string"))
        dailyResponse.ideaPriceString = jsonObject.getString("idea_pirce_string");
      else
        dailyResponse.ideaPriceString = "82.5%用户选择";
      ArrayList arrayList = new ArrayList();
      // clinicList is always assigned below, as an empty list when clinic_list is absent, so
      // DailyResponse.toString can iterate it.
      if (jsonObject.has("clinic_list"))
      {
        JSONArray jsonArray = jsonObject.getJSONArray("clinic_list");
        // Each clinic object must carry clinic_no, clinic_name, clinic_free_quota_info,
        // ask_welcome_info, symptom_desc_info and clinic_icon. A missing one raises JSONException
        // and discards the whole daily response.
        for (int i = 0; i != jsonArray.length(); i++)
        {
          JSONObject jsonClinic = jsonArray.getJSONObject(i);
          ClinicInfo clinic = new ClinicInfo();
          ArrayList arrayList2 = new ArrayList();
          // tag_keywords and doctor_recommends are optional, but both lists are always assigned,
          // so a parsed clinic never has null lists when ClinicInfo.toJson iterates them.
          if (jsonClinic.has("tag_keywords"))
          {
            JSONArray jsonTagKeywords = jsonClinic.getJSONArray("tag_keywords");
            for (int j = 0; j < jsonTagKeywords.length(); j++)
            {
              JSONObject jsonKeyword = jsonTagKeywords.getJSONObject(j);
              Keyword keyword = new Keyword();
              // Both keywords and tag are required in every keyword entry.
              keyword.keywords = jsonKeyword.getString("keywords");
              keyword.tag = jsonKeyword.getString("tag");
              arrayList2.add(keyword);
            }
          }
          clinic.tagKeywords = arrayList2;
          ArrayList arrayList3 = new ArrayList();
          if (jsonClinic.has("doctor_recommends"))
          {
            JSONArray jsonDoctorRecommends = jsonClinic.getJSONArray("doctor_recommends");
            for (int j = 0; j < jsonDoctorRecommends.length(); j++)
            {
              // Recommendations are kept as plain strings, and ClinicInfo.toJson copies them out
              // unchanged.
              arrayList3.add(jsonDoctorRecommends.getString(j));
            }
          }
          clinic.doctorRecommends = arrayList3;
          // clinic_no is read as a string and converted to int, so "7" becomes 7.
          clinic.clinicNo = Integer.parseInt(jsonClinic.getString("clinic_no"));
          clinic.clinicName = jsonClinic.getString("clinic_name");
          clinic.freeQuotaInfo = jsonClinic.getString("clinic_free_quota_info");
          clinic.askWelcomeInfo = jsonClinic.getString("ask_welcome_info");
          clinic.symptomDescInfo = jsonClinic.getString("symptom_desc_info");
          clinic.clinicIcon = jsonClinic.getString("clinic_icon");
          arrayList.add(clinic);
        }
      }
      dailyResponse.clinicList = arrayList;
      if (jsonObject.has("clinic_disclaimer_info"))
        dailyResponse.clinicDisclaimerInfo = jsonObject.getString("clinic_disclaimer_info");
      else
        dailyResponse.clinicDisclaimerInfo = "";
      if (jsonObject.has("ask_welcome_info"))
        dailyResponse.askWelcomeInfo = jsonObject.getString("ask_welcome_info");
      else
        dailyResponse.askWelcomeInfo = "";
      if (jsonObject.has("symptom_desc_info"))
        dailyResponse.symptomDescInfo = jsonObject.getString("symptom_desc_info");
      else
        dailyResponse.symptomDescInfo = "";
      if (jsonObject.has("health_info_no_disease_info"))
        dailyResponse.healthInfoNoDiseaseInfo = jsonObject.getString("health_info_no_disease_info");
      else
        dailyResponse.healthInfoNoDiseaseInfo = "";
      // A missing new_version falls back to a fixed version string rather than an empty one.
      if (jsonObject.has("new_version"))
        dailyResponse.newVersion = jsonObject.getString("new_version");
      else
        dailyResponse.newVersion = "3.0.2";
      if (jsonObject.has("new_updates"))
        dailyResponse.newUpdates = jsonObject.getString("new_updates");
      else
        dailyResponse.newUpdates = "";
      if (jsonObject.has("contact_number"))
        dailyResponse.contactNumber = jsonObject.getString("contact_number");
      else
        dailyResponse.contactNumber = "";
      // A fresh Survey already holds an empty url and title and id 0, and that is what the
      // response keeps when the survey key is absent.
      Survey survey = new Survey();
      if (jsonObject.has("survey"))
      {
        // A survey value that is not an object fails here, outside the inner try, and discards the
        // whole response.
        JSONObject surveyObject = jsonObject.getJSONObject("survey");
        // Failures inside this inner try stay local, and the rest of the parse continues. Fields
        // read before the failure keep their values. For example, with title missing, url is reset
        // to empty but id keeps its parsed number; with id missing, url is reset and title stays
        // empty.
        try
        {
          survey.url = surveyObject.getString("url");
          survey.id = surveyObject.getInt("id");
          survey.title = surveyObject.getString("title");
        }
        catch (JSONException surveyException)
        {
          surveyException.printStackTrace();
          survey.url = "";
        }
      }
      dailyResponse.survey = survey;
      // When clinic_support_prices is absent, this object keeps Java defaults: selectPriceInfo and
      // priceList stay null and both integers stay zero.
      ClinicPrices clinicPrices = new ClinicPrices();
      if (jsonObject.has("clinic_support_prices"))
      {
        JSONObject prices_jsonobject = jsonObject.getJSONObject("clinic_support_prices");
        if (prices_jsonobject.has("select_price_info"))
          clinicPrices.selectPriceInfo = prices_jsonobject.getString("select_price_info");
        else
          clinicPrices.selectPriceInfo = "";
        // Inside the block, a missing idea_price or idea_price_rate becomes -1. This differs from
        // the zero left when the whole block is absent.
        if (prices_jsonobject.has("idea_price"))
          clinicPrices.ideaPrice = prices_jsonobject.getInt("idea_price");
        else
          clinicPrices.ideaPrice = -1;
        if (prices_jsonobject.has("idea_price_rate"))
          clinicPrices.ideaPriceRate = prices_jsonobject.getInt("idea_price_rate");
        else
          clinicPrices.ideaPriceRate = -1;
        ArrayList prices_list = new ArrayList();
        if (prices_jsonobject.has("price_list"))
        {
          JSONArray prices_jsonarray = prices_jsonobject.getJSONArray("price_list");
          for (int n = 0; n < prices_jsonarray.length(); n++)
          {
            JSONObject price_jsonobject = prices_jsonarray.getJSONObject(n);
            PriceItem price_item = new PriceItem();
            // All four price keys are required in every entry.
            price_item.waitTime = price_jsonobject.getString("wait_time");
            price_item.replyRate = price_jsonobject.getInt("reply_rate");
            price_item.price = price_jsonobject.getInt("price");
            price_item.iosPaymentId = price_jsonobject.getString("ios_payment_id");
            prices_list.add(price_item);
          }
        }
        clinicPrices.priceList = prices_list;
      }
      dailyResponse.clinicSupportPrices = clinicPrices;
      ArrayList conditionChannelList_list = new ArrayList();
      if (jsonObject.has("condition_channel_list"))
      {
        JSONArray conditionChannelList_jsonarray = jsonObject.getJSONArray("condition_channel_list");
        for (int n = 0; n < conditionChannelList_jsonarray.length(); n++)
        {
          JSONObject conditionChannelList_jsonobject = conditionChannelList_jsonarray.getJSONObject(n);
          ConditionChannel conditionChannel = new ConditionChannel();
          // condition_id arrives as a number and is stored as its decimal string. Without the key,
          // conditionId stays null.
          if (conditionChannelList_jsonobject.has("condition_id"))
            conditionChannel.conditionId = String.valueOf(conditionChannelList_jsonobject.getInt("condition_id"));
          // An InfoChannel is always attached, so ConditionChannel.toJson can call into it. Its
          // fields stay null for any key the source lacks.
          conditionChannel.infoChannel = new InfoChannel();
          if (conditionChannelList_jsonobject.has("info_channel"))
          {
            JSONObject infoChannel_jsonobject = conditionChannelList_jsonobject.getJSONObject("info_channel");
            if (infoChannel_jsonobject.has("info_channel_id"))
              conditionChannel.infoChannel.id = String.valueOf(infoChannel_jsonobject.getInt("info_channel_id"));
            if (infoChannel_jsonobject.has("info_channel_name"))
              conditionChannel.infoChannel.name = infoChannel_jsonobject.getString("info_channel_name");
            if (infoChannel_jsonobject.has("info_channel_type"))
              conditionChannel.infoChannel.type = infoChannel_jsonobject.getString("info_channel_type");
            if (infoChannel_jsonobject.has("info_channel_sub_type"))
              conditionChannel.infoChannel.subType = infoChannel_jsonobject.getString("info_channel_sub_type");
            if (infoChannel_jsonobject.has("info_channel_digest"))
              conditionChannel.infoChannel.digest = infoChannel_jsonobject.getString("info_channel_digest");
            if (infoChannel_jsonobject.has("info_channel_image"))
              conditionChannel.infoChannel.image = infoChannel_jsonobject.getString("info_channel_image");
          }
          conditionChannelList_list.add(conditionChannel);
        }
      }
      dailyResponse.conditionChannelList = conditionChannelList_list;
      IndexImage indexImage = new IndexImage();
      if (jsonObject.has("index_image"))
      {
        JSONObject indexImage_jsonobject = jsonObject.getJSONObject("index_image");
        // imageUrl is the only field that gets an empty-string default, and only when index_image
        // exists. type and id stay null when missing, and imageUrl stays null too when the whole
        // block is absent.
        if (indexImage_jsonobject.has("image_url"))
          indexImage.imageUrl = indexImage_jsonobject.getString("image_url");
        else
          indexImage.imageUrl = "";
        if (indexImage_jsonobject.has("type"))
          indexImage.type = indexImage_jsonobject.getString("type");
        if (indexImage_jsonobject.has("id"))
          indexImage.id = indexImage_jsonobject.getString("id");
      }
      dailyResponse.indexImage = indexImage;
      ArrayList newsTabs_list = new ArrayList();
      if (jsonObject.has("news_tabs"))
      {
        JSONArray newsTabs_jsonarray = jsonObject.getJSONArray("news_tabs");
        for (int newsTabs_array_size=0;newsTabs_array_size < newsTabs_jsonarray.length();newsTabs_array_size++)
        {
          JSONObject newsTabs_item = newsTabs_jsonarray.getJSONObject(newsTabs_array_size);
          NewsTab newsTab = new NewsTab();
          // Each news tab defaults both fields to empty strings, so its keys are always present in
          // NewsTab.toJson.
          if (newsTabs_item.has("news_types"))
            newsTab.newsTypes = newsTabs_item.getString("news_types");
          else
            newsTab.newsTypes = "";
          if (newsTabs_item.has("name"))
            newsTab.name = newsTabs_item.getString("name");
          else
            newsTab.name = "";
          newsTabs_list.add(newsTab);
        }
      }
      dailyResponse.newsTabs = newsTabs_list;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      // The partly filled response is dropped, and callers receive an ApiResult wrapping null
      // rather than null itself.
      dailyResponse = null;
    }
    return new ApiResult(dailyResponse);
  }

  @Override
  public final String getPath()
  {

    // The format call has no arguments, so the path comes back exactly as written, query string
    // included.
    return String.format("/api/daily_request/?app=0",new Object[0]);
  }
}
