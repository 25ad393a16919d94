package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.Service.NewReplyPullService;
import me.garsavio.GarsavioDoctorClassic.api.request.LoginResult;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class SessionHandler extends Handler
{
  final SessionManager session;
  final Context context;

  SessionHandler(SessionManager paramSessionManager, Looper paramLooper, Context paramContext)
  {
    super(paramLooper);
    this.session = paramSessionManager;
    this.context = paramContext;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    LoginResult localLoginResult = (LoginResult)paramMessage.obj;
    SessionManager.instance.setUnreadAnswers(localLoginResult.unreadAnswerCount);
    SessionManager.instance.refreshLogin(true);
    if (!TextUtils.isEmpty(localLoginResult.cookie))
      SessionManager.instance.setCookie(localLoginResult.cookie);
    com.flurry.android.FlurryAgent.setUserId(SessionManager.getInstance(this.context).getUserName());
    UpdateManager.getInstance(this.context).handleNewVersion(localLoginResult.newVersion, localLoginResult.newUpdateds);
    if (this.session.isActive())
      NewReplyPullService.start(this.context);
    super.handleMessage(paramMessage);
  }
}
