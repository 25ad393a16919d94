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
    this.prefs = paramContext.getSharedPreferences("new_replies", 0);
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

  public final void setTimeStamp(String paramString)
  {
    this.timeStamp = paramString;
    this.prefs.edit().putString("timeStamp", this.timeStamp).commit();
  }

  public final boolean recordReply(int paramInt1, int paramInt2)
  {
    Iterator localIterator = this.records.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        ReplyRecord localReplyRecord = new ReplyRecord();
        localReplyRecord.postId = paramInt1;
        localReplyRecord.commentCount = paramInt2;
        this.records.add(localReplyRecord);
        // keep at most 200 records, dropping the oldest
        if (this.records.size() > 200)
          this.records.remove(0);
        save();
      }
      else
      {
        ReplyRecord localReplyRecord2 = (ReplyRecord)localIterator.next();
        if (localReplyRecord2.postId != paramInt1)
          continue;
        if (localReplyRecord2.commentCount >= paramInt2)
          break;
        localReplyRecord2.commentCount = paramInt2;
        PushLog.getInstance();
        String str = localReplyRecord2.commentCount + " - " + paramInt2;
        save();
        return true;
      }
      return true;
    }
    return false;
  }
}
