/*
 * Mutable record of one body part's id and name, filled by GarsavioDatabase body-part queries.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class BodyPart {
    public int id;
    public String name;
}
