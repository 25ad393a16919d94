/*
 * Orders Place objects by ascending getDist(), so Collections.sort puts the nearest place first.
 * It is used when the first type 1 place list is sorted.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.f.Place;

final class NearbyPoiDistanceComparator implements Comparator {
	final NearbyPoiListCallback callback;
	
	NearbyPoiDistanceComparator(NearbyPoiListCallback callback2) {
		this.callback = callback2;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		Place place1 = (Place) lhs;
		Place place2 = (Place) rhs;
		
		// Equal distances compare as 0.
		return place1.getDist() > place2.getDist() ? 1 : (place1.getDist() < place2.getDist() ? -1 : 0);
	}
}
