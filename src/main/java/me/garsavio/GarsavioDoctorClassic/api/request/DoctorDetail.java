/*
 * Carries one doctor's page as public fields with no behaviour of its own; a parser fills it and
 * screens read it.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

/**
 * A clinic doctor's page as DoctorDetailRequest2 reads it: prices, phone-consult days, sample
 * answers, star breakdown and remarks. clinicNo is -1 when the doctor has no clinic.
 */
public final class DoctorDetail {
    public String name;
    public double star;
    public int favorNum;
    public int replyNum;
    public String image;
    public String title;
    public int clinicNo;
    public String hospital;
    public String department;
    public String goodAt;
    public String cost;
    public String duration;
    public String costText;
    /**
     * This list and classicPros, starList and remarks start empty, so they are never null unless a
     * caller assigns null; these raw lists do not fix their element types.
     */
    public ArrayList inquiryHours = new ArrayList();
    public int assessNum;
    public int telPrice;
    public int proPrice;
    public boolean isGood;
    public boolean isQuick;
    public ArrayList classicPros = new ArrayList();
    public ArrayList starList = new ArrayList();
    public ArrayList remarks = new ArrayList();
}
