/*
 * Orders SortKey objects by one combined value, primary times ten plus secondary, ignoring the
 * label.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {
	final DoctorDetailActivity activity;
	
	SortKeyComparator(DoctorDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		SortKey s1 = (SortKey) lhs;
		SortKey s2 = (SortKey) rhs;
		
		// primary key weighs ten times the secondary one
		int v1 = s1.primary * 10 + s1.secondary;
		int v2 = s2.primary * 10 + s2.secondary;
		
		// For example, primary 2 with secondary 3 gives 23, which sorts after primary 1 with
		// secondary 9, which gives 19.
		return v1 > v2 ? 1 : v1 < v2 ? -1 : 0;
	}
}
