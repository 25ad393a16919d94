package me.garsavio.GarsavioDoctorClassic.dialogs;

import java.util.ArrayList;

/**
 * Plain holder with public mutable fields; nothing here fills or validates them, and items is an
 * untyped list.
 */
public final class ClinicConsultInfo {

    public String hint;
    public ArrayList items;
    public String name;
    public String note;
    public String unit;

    public ClinicConsultInfo() {
    }
    
    public String value;

    // The consultation schedule that DoctorTimeDialog shows: the days (each with its time slots),
    // the doctor, and the price and length of a call.
    public ArrayList days;
    public String doctorId;
    public String doctorName;
    public String duration;
    public String price;
    public String telPrice;
    public String costText;
}
