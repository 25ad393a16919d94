/*
 * A post id paired with the comment count last recorded for it by ReplyStore.
 */
package me.garsavio.GarsavioDoctorClassic.session;

public final class ReplyRecord
{
  public int commentCount;
  public int postId;
}
