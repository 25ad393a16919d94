/*
 * Keeps the current survey and three version markers ("prob", "news", "disease") in the
 * "survey_pref" preferences. Each marker holds the app version string at which that area was last
 * checked, so the matching UpToDate method returns true until the version string changes. The
 * survey is saved as JSON text and read back field by field when the store is built.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLDecoder;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyStore
{
  private static SurveyStore instance = null;
  private String diseaseCheckedDate;
  private String newsCheckedDate;
  private Survey survey = new Survey();
  private SharedPreferences prefs;
  private String probCheckedDate;

  private SurveyStore(Context paramContext)
  {
    this.prefs = paramContext.getSharedPreferences("survey_pref", Context.MODE_PRIVATE);
    // "0.0.0" is the default for a marker that was never set.
    this.probCheckedDate = this.prefs.getString("prob", "0.0.0");
    this.newsCheckedDate = this.prefs.getString("news", "0.0.0");
    this.diseaseCheckedDate = this.prefs.getString("disease", "0.0.0");
    String content = this.prefs.getString("survey_content", "{}");
    Survey survey = this.survey;
    try
    {
      JSONObject json = new JSONObject(content);
      // Each key is optional, and a missing key leaves the Survey default. url and title are
      // URL-decoded. A JSON error stops reading but keeps the fields already set.
      if (json.has("url"))
        survey.url = URLDecoder.decode(json.getString("url"));
      if (json.has("id"))
        survey.id = json.getInt("id");
      if (json.has("title"))
        survey.title = URLDecoder.decode(json.getString("title"));
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public static SurveyStore getInstance(Context context)
  {
    if (instance == null)
      instance = new SurveyStore(context);
    return instance;
  }

  public final void setSurvey(Survey survey)
  {
    this.survey = survey;
    // Saved as the survey's toString() text, which the constructor parses back as a JSON object.
    this.prefs.edit().putString("survey_content", this.survey.toString()).commit();
  }

  public final boolean isDiseaseUpToDate()
  {
    // String.compareTo compares character by character, not as numbers. A marker equal to the
    // current version string, or sorting after it, counts as up to date.
    return this.diseaseCheckedDate.compareTo(BuildInfo.getVersionString()) >= 0;
  }

  public final boolean isNewsUpToDate()
  {
    return this.newsCheckedDate.compareTo(BuildInfo.getVersionString()) >= 0;
  }

  public final boolean isProbUpToDate()
  {
    return this.probCheckedDate.compareTo(BuildInfo.getVersionString()) >= 0;
  }

  public final void markDiseaseChecked()
  {
    this.diseaseCheckedDate = BuildInfo.getVersionString();
    this.prefs.edit().putString("disease", this.diseaseCheckedDate).commit();
  }

  public final void markNewsChecked()
  {
    this.newsCheckedDate = BuildInfo.getVersionString();
    this.prefs.edit().putString("news", this.newsCheckedDate).commit();
  }

  public final void markProbChecked()
  {
    this.probCheckedDate = BuildInfo.getVersionString();
    this.prefs.edit().putString("prob", this.probCheckedDate).commit();
  }

  public final Survey getSurvey()
  {
    Survey result = null;
    // A survey without a url counts as none, so callers get null instead of an empty survey.
    if (this.survey != null)
    {
      boolean urlEmpty = TextUtils.isEmpty(this.survey.url);
      result = null;
      if (!urlEmpty)
        result = this.survey;
    }
    return result;
  }

  public final void clearSurvey()
  {
    this.survey = new Survey();
    // Writing "{}" means the next start reads no survey fields.
    this.prefs.edit().putString("survey_content", "{}").commit();
  }
}
