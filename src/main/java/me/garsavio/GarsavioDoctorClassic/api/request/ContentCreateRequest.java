/*
 * Posts new message content to an existing problem and parses the reply into an AskResult. The
 * content text is built once in the constructor from the messages and the patient profile. It is
 * sent as the single form parameter content, and the problem id is placed into the URL path.
 */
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

public final class ContentCreateRequest extends ApiRequest
{
  private String problemId;
  private String content;

  public ContentCreateRequest(String problemId, ArrayList messages, PatientProfile patient, ResponseListener listener)
  {
    super(listener);
    this.problemId = problemId;
    // Stored as finished text, so later changes to the messages list do not alter what is sent.
    this.content = ProblemCreateRequest2.buildContentJson(messages, patient);
  }

  @Override
  public final void addParams(List params)
  {
    params.add(new BasicNameValuePair("content", this.content));
  }

  @Override
  public final HttpMethod getMethod()
  {
    return HttpMethod.Post;
  }

  @Override
  protected final ApiResult parseBody(String body){
    ApiResult result;
    try
    {
      AskResult askResult = new AskResult();
      JSONObject json = new JSONObject(body);
      // content_id and text are required. If either is missing, the JSONException path returns
      // null instead of an ApiResult.
      askResult.contentId = json.getInt("content_id");
      askResult.text = json.getString("text");
      if (json.has("info_channel"))
      {
        JSONObject channel = json.getJSONObject("info_channel");
        askResult.infoChannelId = channel.getInt("info_channel_id");
        askResult.infoChannelName = channel.getString("info_channel_name");
        askResult.infoChannelType = channel.getString("info_channel_type");
        if (channel.has("info_channel_sub_type"))
          askResult.infoChannelSubType = channel.getString("info_channel_sub_type");
        else
          askResult.infoChannelSubType = "";
        // Set only after all three required channel keys were read, because a missing one jumps
        // straight to the catch.
        askResult.hasInfoChannel = true;
      }
      if (json.has("exceed_limit_string"))
        askResult.exceedLimitString = json.getString("exceed_limit_string");
      result = new ApiResult(askResult);
      return result;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Callers get null, not an ApiResult, when the body is not the expected JSON.
      result = null;
    }
    return result;
  }

  @Override
  public final String getPath()
  {
    // For problem id "42" this yields /api/problem/42/content/creation/.
    return String.format("/api/problem/%s/content/creation/", new Object[] { this.problemId });
  }
}
