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
}
