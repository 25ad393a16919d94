/*
 * Holds the user's session as a singleton. Credentials, cookie, account type and last active day
 * are loaded from the "autologin" preferences, an auto-login starts with the saved name and
 * password, and login results return through SessionHandler. Unread counters live only in memory.
 * setLoggedIn(true) is where name, password, cookie and account type are written back, so
 * setUserName and setPassword must run before it for their values to be saved.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioDoctorClassic.Service.NewReplyPullService;
import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils;
import me.garsavio.GarsavioDoctorClassic.api.request.LoginResult;

public final class SessionManager
{
  static SessionManager instance;
  /**
   * Created only by the constructor, so dispatchMessage needs a SessionManager to exist first;
   * until then handler is null.
   */
  private static Handler handler = null;
  private AutoLoginManager autoLoginManager;
  private int unreadNotices;
  private String deviceId;
  private int unreadReplies;
  private int unreadAnswers;
  private int unreadMessages;
  private Context context;
  private boolean loggedIn = false;
  private boolean active = false;
  private String userName;
  private String nickname;
  private String password;
  private int unreadSurveys;
  private int accountType;
  private boolean needsRefresh = false;
  private String cookie;
  private int loginDay;
  /**
   * Shared format of the activeDay string: markActiveToday writes it and the constructor parses
   * it.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private SharedPreferences prefs;

  private SessionManager(Context context)
  {
    this.context = context;
    this.loggedIn = false;
    this.prefs = context.getSharedPreferences("autologin", Context.MODE_PRIVATE);
    this.userName = this.prefs.getString("name", "");
    this.password = this.prefs.getString("pass", "");
    this.accountType = this.prefs.getInt("accountType", 0);
    this.cookie = this.prefs.getString("cookie", "");
    this.loginDay = this.prefs.getInt("login_day", 0);
    // Restores the logged-in flag only when name, password and cookie are all non-empty and the
    // stored login day is below DateUtils.getTodayDateInt().
    if ((!TextUtils.isEmpty(this.userName)) && (!TextUtils.isEmpty(this.password)) && (!TextUtils.isEmpty(this.cookie)) && (this.loginDay < DateUtils.getTodayDateInt()))
      this.loggedIn = true;
    String activeDay = this.prefs.getString("activeDay", "0");
    try
    {
      // "0" is the default for a user never marked active, and such a user counts as active.
      if (!activeDay.equals("0"))
      {
        Date activeDate = this.dateFormat.parse(activeDay);
        // inactive when the last active day is more than a week ago
        if (new Date().getTime() - activeDate.getTime() > 604800000L)
          this.active = false;
        else
          this.active = true;
      }
      else
        this.active = true;
    }
    catch (ParseException e)
    {
      e.printStackTrace();
      this.active = true;
    }
    handler = new SessionHandler(this, context.getMainLooper(), context);
    // published before the auto-login, which looks the session up again
    instance = this;
    initAutoLogin(context);
  }

  /**
   * Safe to call from any thread, since the message is handled on the main looper by
   * SessionHandler.
   */
  public static void dispatchMessage(LoginResult result)
  {
    Message message = new Message();
    message.obj = result;
    handler.sendMessage(message);
  }

  public static SessionManager getInstance(Context context)
  {
    if (instance == null)
      instance = new SessionManager(context);
    return instance;
  }

  public final String getCookie()
  {
    return this.cookie;
  }

  public final void setCookie(String cookie)
  {
    this.cookie = cookie;
    // Saving login_day with the cookie dates it for the constructor's comparison with today.
    this.prefs.edit().putString("cookie", this.cookie).putInt("login_day", DateUtils.getTodayDateInt()).commit();
  }

  public final void markActiveToday()
  {
    this.active = true;
    this.prefs.edit().putString("activeDay", this.dateFormat.format(new Date())).commit();
    NewReplyPullService.start(this.context);
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  public final void refreshLogin(boolean loggedIn)
  {
    setLoggedIn(loggedIn);
  }

  public final boolean isLoggedIn()
  {
    return this.loggedIn;
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final int getUnreadAnswers()
  {
    return this.unreadAnswers;
  }

  public final int getUnreadReplies()
  {
    return this.unreadReplies;
  }

  public final int getUnreadSurveys()
  {
    return this.unreadSurveys;
  }

  public final void setAccountType(int accountType)
  {
    this.accountType = accountType;
  }

  public final void setUnreadReplies(int count)
  {
    // Negative counts become zero; setUnreadSurveys and setUnreadNotices store their values as
    // given.
    if (count < 0)
      count = 0;
    this.unreadReplies = count;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }

  public final void setLoggedIn(boolean loggedIn)
  {
    this.loggedIn = loggedIn;
    if (!this.loggedIn)
    {
      // logging out forgets the password and cookie, so no later start logs in by itself
      this.password = "";
      this.cookie = "";
      this.prefs.edit().remove("pass").remove("cookie").commit();
      return;
    }
    // Saves whatever name, password, cookie and account type are in memory now, then flags the
    // problem history for reload.
    this.prefs.edit().putString("name", this.userName).putString("pass", this.password).putString("cookie", this.cookie).putInt("accountType", this.accountType).commit();
    ProblemHistoryActivity.markNeedsReload();
    if (this.active)
    {
      NewReplyPullService.start(this.context);
      return;
    }
  }

  public final void setNickname(String nickname)
  {
    this.nickname = nickname;
  }

  public final String getDisplayName()
  {
    // Falls back to the user name when the nickname is null or empty.
    if (TextUtils.isEmpty(this.nickname))
      return this.userName;
    return this.nickname;
  }

  public final int getAccountType()
  {
    return this.accountType;
  }

  public final void initAutoLogin(Context context)
  {
    this.autoLoginManager = new AutoLoginManager(context);
    // Runs inside the constructor with the values just read from preferences, which may be empty.
    this.autoLoginManager.login(this.userName, this.password);
  }

  public final void setUnreadAnswers(int count)
  {
    if (count < 0)
      count = 0;
    this.unreadAnswers = count;
  }

  public final void setUnreadNotices(int count)
  {
    this.unreadNotices = count;
  }

  public final void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public final void setUnreadSurveys(int count)
  {
    this.unreadSurveys = count;
  }

  public final boolean isActive()
  {
    return this.active;
  }

  public final int getUnreadMessages()
  {
    return this.unreadMessages;
  }
}
