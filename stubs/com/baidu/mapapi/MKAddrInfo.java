/*
 * Stand-in for the Baidu map SDK's MKAddrInfo, the reverse-geocoding result. The app reads only
 * addressComponents.city; the stand-in search gives an empty one (city null).
 */
package com.baidu.mapapi;

public class MKAddrInfo {
    public final AddressComponents addressComponents = new AddressComponents();

    MKAddrInfo() {
    }

    /** The parts of the address; only the city is read. */
    public static class AddressComponents {
        public String city;
    }
}
