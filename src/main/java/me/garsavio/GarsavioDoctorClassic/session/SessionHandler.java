/*
 * Applies a login result on the main thread after SessionManager.dispatchMessage wraps it in a
 * Message. It updates the unread answer count, marks the session logged in (which saves the
 * credentials), stores any new cookie, tags analytics with the user name, passes version data to
 * UpdateManager and starts reply polling for active users.
 */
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

  SessionHandler(SessionManager session, Looper looper, Context context)
  {
    super(looper);
    this.session = session;
    this.context = context;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    LoginResult result = (LoginResult)msg.obj;
    // Uses the static SessionManager.instance, which is set in the same constructor that creates
    // this handler, before any message can reach it.
    SessionManager.instance.setUnreadAnswers(result.unreadAnswerCount);
    SessionManager.instance.refreshLogin(true);
    // refreshLogin above has already saved the old cookie. setCookie then replaces it and records
    // today's login day, so an empty cookie in the result keeps the stored one.
    if (!TextUtils.isEmpty(result.cookie))
      SessionManager.instance.setCookie(result.cookie);
    com.flurry.android.FlurryAgent.setUserId(SessionManager.getInstance(this.context).getUserName());
    UpdateManager.getInstance(this.context).handleNewVersion(result.newVersion, result.newUpdateds);
    if (this.session.isActive())
      NewReplyPullService.start(this.context);
    super.handleMessage(msg);
  }
}
