/*
 * Holds two integer sort keys and a label; SortKeyComparator orders instances by the two keys.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

final class SortKey {
	public int primary;
	public int secondary;
	public String label;
}
