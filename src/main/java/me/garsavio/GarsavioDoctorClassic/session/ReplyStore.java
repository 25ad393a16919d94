/*
 * Remembers, per post, the highest comment count seen, so recordReply can tell whether a post has
 * new replies. Records are kept in memory and mirrored in private preferences as a JSON array of
 * objects with "p" (post id) and "c" (comment count). save rewrites the whole array on every
 * change, and a separate time stamp string is stored beside it.
 */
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
    String saved = this.prefs.getString("reply", "");
    this.timeStamp = this.prefs.getString("timeStamp", "");
    try
    {
      // A stored value that is not a valid array leaves the list empty. An entry that fails
      // partway keeps the entries read before it.
      JSONArray array = new JSONArray(saved);
      int i = 0;
      while (true)
      {
        if (i >= array.length())
          return;
        JSONObject entry = array.getJSONObject(i);
        ReplyRecord record = new ReplyRecord();
        record.postId = entry.getInt("p");
        record.commentCount = entry.getInt("c");
        this.records.add(record);
        i++;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public static ReplyStore getInstance(Context context)
  {
    if (instance == null)
      instance = new ReplyStore(context);
    return instance;
  }

  private void save()
  {
    try
    {
      JSONArray array = new JSONArray();
      Iterator iterator = this.records.iterator();
      while (true)
      {
        if (!iterator.hasNext())
        {
          String json = array.toString();
          this.prefs.edit().putString("reply", json).commit();
          return;
        }
        ReplyRecord record = (ReplyRecord)iterator.next();
        JSONObject entry = new JSONObject();
        entry.put("p", record.postId);
        entry.put("c", record.commentCount);
        array.put(entry);
      }
    }
    catch (JSONException e)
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

  /**
   * Returns true when the post is new or its count grew, and false when the stored count is equal
   * or higher. With post 7 stored at 3, passing 5 stores 5 and returns true, while passing 3
   * returns false.
   */
  public final boolean recordReply(int postId, int commentCount)
  {
    Iterator iterator = this.records.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        ReplyRecord newRecord = new ReplyRecord();
        newRecord.postId = postId;
        newRecord.commentCount = commentCount;
        // New posts go to the end and updates never move a record, so index 0 holds the post
        // recorded earliest.
        this.records.add(newRecord);
        // keep at most 200 records, dropping the oldest
        if (this.records.size() > 200)
          this.records.remove(0);
        save();
      }
      else
      {
        ReplyRecord record = (ReplyRecord)iterator.next();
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
      // Reached after a new record is added, which also counts as a change.
      return true;
    }
    return false;
  }
}
