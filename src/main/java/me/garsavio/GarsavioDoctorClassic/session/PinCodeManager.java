/*
 * Keeps the app's PIN lock state in static fields, with the PIN itself stored in private
 * preferences. isLocked decides whether to ask for the PIN from a verification flag and from the
 * gap between the last pause and resume timestamps. verifyPin, markVerified and savePinCode clear
 * the lock.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PinCodeManager
{
  private static SharedPreferences prefs;
  private static String pinCode = null;
  /**
   * Starts true, so after process start isLocked asks for the PIN until verifyPin or markVerified
   * runs.
   */
  private static boolean needsVerification = true;
  private static long resumeTime = 0L;
  private static long pauseTime = 0L;
  private static boolean locked = true;
  private static boolean pinDisabled = false;

  public static void markActive()
  {
    // Both get the same instant, so the pause-resume gap is zero and the timeout alone cannot
    // lock.
    PinCodeManager.pauseTime = System.currentTimeMillis();
    PinCodeManager.resumeTime = System.currentTimeMillis();
  }

  public static void savePinCode(Context paramContext, String code)
  {
    if (code == null)
      code = "";
    if (prefs == null)
      prefs = paramContext.getSharedPreferences("pinCode", Context.MODE_PRIVATE);
    pinCode = code;
    prefs.edit().putString("pinCode", code).commit();
    locked = false;
  }

  public static void setPinDisabled(boolean disabled)
  {
    pinDisabled = disabled;
  }

  public static boolean hasPinCode(Context context)
  {
    if (prefs == null)
    {
      prefs = context.getSharedPreferences("pinCode", Context.MODE_PRIVATE);
      // The stored code is read only on the first call. After that the in-memory copy, which
      // savePinCode also updates, is used.
      pinCode = prefs.getString("pinCode", "");
    }
    return !TextUtils.isEmpty(pinCode);
  }

  public static boolean verifyPin(String paramString)
  {
    // Compares only with the in-memory code, which stays null until hasPinCode or savePinCode
    // runs, so nothing matches before then. Empty input never matches.
    if ((!TextUtils.isEmpty(paramString)) && (paramString.equals(pinCode)))
    {
      locked = false;
      needsVerification = false;
      return true;
    }
    return false;
  }

  public static void markVerified()
  {
    needsVerification = false;
  }

  public static boolean isLocked(Context paramContext)
  {
    if ((hasPinCode(paramContext)) && (!pinDisabled))
    {
      // Locks when more than 60000 ms passed between pause and resume. Paused at 10 s and resumed
      // at 80 s gives 70000, so the PIN is asked for.
      if ((needsVerification) || (PinCodeManager.resumeTime - PinCodeManager.pauseTime > 60000L))
        locked = true;
      else
        locked = false;
      return locked;
    }
    return false;
  }

  public static void markResumed()
  {
    PinCodeManager.resumeTime = System.currentTimeMillis();
  }

  public static void markPaused()
  {
    PinCodeManager.pauseTime = System.currentTimeMillis();
  }

  public static void unlock()
  {
    locked = false;
  }

  public static boolean isPinDisabled()
  {
    return pinDisabled;
  }
}
