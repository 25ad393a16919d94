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
  private static Handler handler = null;
  private AutoLoginManager pushManager;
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
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private SharedPreferences prefs;

  private SessionManager(Context paramContext)
  {
    this.context = paramContext;
    this.loggedIn = false;
    this.prefs = paramContext.getSharedPreferences("autologin", 0);
    this.userName = this.prefs.getString("name", "");
    this.password = this.prefs.getString("pass", "");
    this.accountType = this.prefs.getInt("accountType", 0);
    this.cookie = this.prefs.getString("cookie", "");
    this.loginDay = this.prefs.getInt("login_day", 0);
    if ((!TextUtils.isEmpty(this.userName)) && (!TextUtils.isEmpty(this.password)) && (!TextUtils.isEmpty(this.cookie)) && (this.loginDay < DateUtils.getTodayDateInt()))
      this.loggedIn = true;
    String str = this.prefs.getString("activeDay", "0");
    try
    {
      if (!str.equals("0"))
      {
        Date localDate = this.dateFormat.parse(str);
        // inactive when the last active day is more than a week ago
        if (new Date().getTime() - localDate.getTime() > 604800000L)
          this.active = false;
        else
          this.active = true;
      }
      else
        this.active = true;
    }
    catch (ParseException localParseException)
    {
      localParseException.printStackTrace();
      this.active = true;
    }
    handler = new SessionHandler(this, paramContext.getMainLooper(), paramContext);
    // published before the auto-login, which looks the session up again
    instance = this;
    initPushManager(paramContext);
  }

  public static void dispatchMessage(LoginResult paramLoginResult)
  {
    Message localMessage = new Message();
    localMessage.obj = paramLoginResult;
    handler.sendMessage(localMessage);
  }

  public static SessionManager getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new SessionManager(paramContext);
    return instance;
  }

  public final String getCookie()
  {
    return this.cookie;
  }

  public final void setCookie(String paramString)
  {
    this.cookie = paramString;
    this.prefs.edit().putString("cookie", this.cookie).putInt("login_day", DateUtils.getTodayDateInt()).commit();
  }

  public final void markActiveToday()
  {
    this.active = true;
    this.prefs.edit().putString("activeDay", this.dateFormat.format(new Date())).commit();
    NewReplyPullService.start(this.context);
  }

  public final void setUserName(String paramString)
  {
    this.userName = paramString;
  }

  public final void refreshLogin(boolean paramBoolean)
  {
    setLoggedIn(paramBoolean);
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

  public final void setAccountType(int paramInt)
  {
    this.accountType = paramInt;
  }

  public final void setUnreadReplies(int paramInt)
  {
    if (paramInt < 0)
      paramInt = 0;
    this.unreadReplies = paramInt;
  }

  public final void setPassword(String paramString)
  {
    this.password = paramString;
  }

  public final void setLoggedIn(boolean paramBoolean)
  {
    this.loggedIn = paramBoolean;
    if (!this.loggedIn)
    {
      // logging out forgets the password and cookie, so no later start logs in by itself
      this.password = "";
      this.cookie = "";
      this.prefs.edit().remove("pass").remove("cookie").commit();
      return;
    }
    this.prefs.edit().putString("name", this.userName).putString("pass", this.password).putString("cookie", this.cookie).putInt("accountType", this.accountType).commit();
    ProblemHistoryActivity.markNeedsReload();
    if (this.active)
    {
      NewReplyPullService.start(this.context);
      return;
    }
  }

  public final void setNickname(String paramString)
  {
    this.nickname = paramString;
  }

  public final String getDisplayName()
  {
    if (TextUtils.isEmpty(this.nickname))
      return this.userName;
    return this.nickname;
  }

  public final int getAccountType()
  {
    return this.accountType;
  }

  public final void initPushManager(Context paramContext)
  {
    this.pushManager = new AutoLoginManager(paramContext);
    this.pushManager.login(this.userName, this.password);
  }

  public final void setUnreadAnswers(int paramInt)
  {
    if (paramInt < 0)
      paramInt = 0;
    this.unreadAnswers = paramInt;
  }

  public final void setUnreadNotices(int paramInt)
  {
    this.unreadNotices = paramInt;
  }

  public final void setDeviceId(String paramString)
  {
    this.deviceId = paramString;
  }

  public final void setUnreadSurveys(int paramInt)
  {
    this.unreadSurveys = paramInt;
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
