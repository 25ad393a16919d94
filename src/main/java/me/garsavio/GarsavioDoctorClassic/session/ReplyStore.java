package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.PushNotification.PushLog;

public final class ReplyStore
{
  private static ReplyStore instance = null;
  private SharedPreferences prefs = null;
  private ArrayList records = new ArrayList();
  private String timeStamp = "";

  private ReplyStore(Context paramContext)
  {
    this.prefs = paramContext.getSharedPreferences("new_replies", Context.MODE_PRIVATE);
    String str = this.prefs.getString("reply", "");
    this.timeStamp = this.prefs.getString("timeStamp", "");
    try
    {
      JSONArray localJSONArray = new JSONArray(str);
      int i = 0;
      while (true)
      {
        if (i >= localJSONArray.length())
          return;
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        ReplyRecord localReplyRecord = new ReplyRecord();
        localReplyRecord.postId = localJSONObject.getInt("p");
        localReplyRecord.commentCount = localJSONObject.getInt("c");
        this.records.add(localReplyRecord);
        i++;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public static ReplyStore getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ReplyStore(paramContext);
    return instance;
  }

  private void save()
  {
    try
    {
      JSONArray localJSONArray = new JSONArray();
      Iterator localIterator = this.records.iterator();
      while (true)
      {
        if (!localIterator.hasNext())
        {
          String str = localJSONArray.toString();
          this.prefs.edit().putString("reply", str).commit();
          return;
        }
        ReplyRecord localReplyRecord = (ReplyRecord)localIterator.next();
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("p", localReplyRecord.postId);
        localJSONObject.put("c", localReplyRecord.commentCount);
        localJSONArray.put(localJSONObject);
      }
    }
    catch (JSONException localJSONException)
    {
    }
  }

  public final String getTimeStamp()
  {
    return this.timeStamp;
  }

  public final void setTimeStamp(String timeStamp)
  {
    this.timeStamp = timeStamp;
    this.prefs.edit().putString("timeStamp", this.timeStamp).commit();
  }

  public final boolean recordReply(int postId, int commentCount)
  {
    Iterator localIterator = this.records.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        ReplyRecord localReplyRecord = new ReplyRecord();
        localReplyRecord.postId = postId;
        localReplyRecord.commentCount = commentCount;
        this.records.add(localReplyRecord);
        // keep at most 200 records, dropping the oldest
        if (this.records.size() > 200)
          this.records.remove(0);
        save();
      }
      else
      {
        ReplyRecord record = (ReplyRecord)localIterator.next();
        if (record.postId != postId)
          continue;
        if (record.commentCount >= commentCount)
          break;
        record.commentCount = commentCount;
        PushLog.getInstance();
        String str = record.commentCount + " - " + commentCount;
        save();
        return true;
      }
      return true;
    }
    return false;
  }
}
