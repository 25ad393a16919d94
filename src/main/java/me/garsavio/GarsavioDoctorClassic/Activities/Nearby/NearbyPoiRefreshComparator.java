/*
 * NearbyPoiRefreshCallback sorts the merged poiList with this comparator, giving ascending
 * distance so the nearest place comes first; for example, distances 2.5, 0.8 and 1.2 sort to 0.8,
 * 1.2, 2.5.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.f.Place;

	/**
	 * Same distance ordering as NearbyPoiDistanceComparator; equal distances compare as 0.
	 */
	final class NearbyPoiRefreshComparator implements Comparator {
		final NearbyPoiRefreshCallback callback;
		
		NearbyPoiRefreshComparator(NearbyPoiRefreshCallback callback2) {
			this.callback = callback2;
		}

		@Override
		public final int compare(Object lhs, Object rhs) {
			Place place1 = (Place) lhs;
			Place place2 = (Place) rhs;
			
			return place1.getDist() > place2.getDist() ? 1 : (place1.getDist() < place2.getDist() ? -1 : 0);
		}
	}
