/*
 * Empty public interface that declares no methods; it carries only its type.
 */
package me.garsavio.GarsavioDoctorClassic.View;

public interface PlaceholderMarker {
}
