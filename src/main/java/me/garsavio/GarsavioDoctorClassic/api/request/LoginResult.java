/*
 * Plain public-field holder with no logic. It has username and userName as two separate fields,
 * and invitation stays null unless the reader sets it.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * The login reply as LoginRequest.parseBody reads it; the session also takes the unread answer
 * count and the cookie from it.
 */
public final class LoginResult {
	public String username;
	public boolean available;
	public String text;
	public int problemLeft;
	public String userCurrentProblem;
	public int seconds;
	public int clinicSeconds;
	public String newVersion;
	public String newUpdateds;
	public String userName;
	public Invitation invitation;
	public boolean newRegister;
	public int unreadAnswerCount;
	public String cookie;
}
