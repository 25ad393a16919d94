package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * Five plain int counters, all starting at zero.
 */
public final class CounterSet {
    public int count1;
    public int count2;
    public int count3;
    public int count4;
    public int count5;
}
