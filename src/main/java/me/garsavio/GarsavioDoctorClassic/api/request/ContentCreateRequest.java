package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts additional content to an existing problem and returns the server's AskResult.
 */
public final class ContentCreateRequest extends ApiRequest
{
  private String problemId;
  private String content;

  public ContentCreateRequest(String problemId, ArrayList paramArrayList, PatientProfile paramPatientProfile, ResponseListener paramResponseListener)
  {
    super(paramResponseListener);
    this.problemId = problemId;
    // The content JSON is built once at construction with the same builder ProblemCreateRequest2
    // uses, so later changes to the list or profile are not sent.
    this.content = ProblemCreateRequest2.buildContentJson(paramArrayList, paramPatientProfile);
  }

  @Override
  public final void addParams(List paramList)
  {
    paramList.add(new BasicNameValuePair("content", this.content));
  }

  @Override
  public final HttpMethod getMethod()
  {
    return HttpMethod.Post;
  }

  @Override
  protected final ApiResult parseBody(String body){
    ApiResult localApiResult;
    try
    {
      AskResult localAskResult = new AskResult();
      JSONObject localJSONObject = new JSONObject(body);
      // content_id and text are mandatory; missing either leaves the result null.
      localAskResult.contentId = localJSONObject.getInt("content_id");
      localAskResult.text = localJSONObject.getString("text");
      if (localJSONObject.has("info_channel"))
      {
        JSONObject channel = localJSONObject.getJSONObject("info_channel");
        // Inside info_channel, id, name and type are required while sub_type defaults to empty.
        localAskResult.infoChannelId = channel.getInt("info_channel_id");
        localAskResult.infoChannelName = channel.getString("info_channel_name");
        localAskResult.infoChannelType = channel.getString("info_channel_type");
        if (channel.has("info_channel_sub_type"))
          localAskResult.infoChannelSubType = channel.getString("info_channel_sub_type");
        else
          localAskResult.infoChannelSubType = "";
        // Set only after all required channel fields are read, so hasInfoChannel true means they
        // are populated.
        localAskResult.hasInfoChannel = true;
      }
      if (localJSONObject.has("exceed_limit_string"))
        localAskResult.exceedLimitString = localJSONObject.getString("exceed_limit_string");
      localApiResult = new ApiResult(localAskResult);
      return localApiResult;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      // On a JSON error this returns null itself, not an ApiResult wrapping null as DailyRequest
      // does.
      localApiResult = null;
    }
    return localApiResult;
  }

  @Override
  public final String getPath()
  {
    return String.format("/api/problem/%s/content/creation/", new Object[] { this.problemId });
  }
}
