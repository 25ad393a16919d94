/*
 * Holds process-wide values in static fields, starting at -1 and an empty token. The setters or an
 * Invitation fill them, and isComplete reports whether all four have been set.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.api.request.Invitation;

public final class ServerConfig
{
  private static int userId = -1;
  private static int doctorId = -1;
  private static int tokenVersion = -1;
  private static String token = "";

  public static void setUserId(int id)
  {
    userId = id;
  }

  public static void setToken(String userToken)
  {
    token = userToken;
  }

  public static void applyConfig(Invitation invitation)
  {
    if (invitation != null)
    {
      // problemNum becomes the user id, inviteNum the token version and inquiryNum the doctor id.
      // An empty inviteCode keeps the previous token.
      userId = invitation.problemNum;
      tokenVersion = invitation.inviteNum;
      doctorId = invitation.inquiryNum;
      if (!TextUtils.isEmpty(invitation.inviteCode))
        token = invitation.inviteCode;
    }
  }

  public static boolean isComplete()
  {
    // Zero counts as set; only negative ids fail the check.
    return (userId >= 0) && (doctorId >= 0) && (tokenVersion >= 0) && (!TextUtils.isEmpty(token));
  }

  public static int getDoctorId()
  {
    return doctorId;
  }

  public static void setDoctorId(int id)
  {
    doctorId = id;
  }

  public static String getToken()
  {
    return token;
  }

  public static void setTokenVersion(int ver)
  {
    tokenVersion = ver;
  }
}
