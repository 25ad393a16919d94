/*
 * A Place with one extra string tag, which is set and read only through the two accessors below.
 */
package me.garsavio.GarsavioDoctorClassic.f;

public final class HospitalBrief extends Place {
	private String tag;

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
}
