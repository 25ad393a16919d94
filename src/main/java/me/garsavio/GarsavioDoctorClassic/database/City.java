/*
 * Mutable holder for one citylist row, with id taken from cityid and name from cityname.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class City {
    public String name;
    public int id;

    public City() {
    }
}
