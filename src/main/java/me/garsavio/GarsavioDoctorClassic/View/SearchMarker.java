package me.garsavio.GarsavioDoctorClassic.View;

public interface SearchMarker {
  // Marker interface, no methods
}
