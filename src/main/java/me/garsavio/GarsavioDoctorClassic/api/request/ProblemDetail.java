/*
 * Plain public-field holder with no logic. items is not created here and stays null until a parser
 * assigns a list, so code that appends conversations needs that list first. Compare status with
 * the ints, because the letter itself is not kept.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.model.Conversation;

/**
 * One problem with its conversations, as ProblemDetailRequest parses it. status is the one-letter
 * server state mapped to an int (n 0, a 1, e 2, s 3, c 4, v 5, d 6); clinicNo is -1 when unknown.
 */
public final class ProblemDetail {
    public String id;
    public String title;
    public int status;
    public int clinicNo;
    public int favorNum;
    public int price;
    public int assessChoice;
    public LinkedList<Conversation> items;
    public String image;
    public String docName;
    public String docTitle;
    public String docId;
    public boolean isFavor;
    public boolean isMine;
    public boolean exceedLimit;
    public String exceedLimitString;
    public boolean isGood;
    public boolean isQuick;
    public SummaryText summaryText;
}
