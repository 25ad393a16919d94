/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class Placeholder {
}
