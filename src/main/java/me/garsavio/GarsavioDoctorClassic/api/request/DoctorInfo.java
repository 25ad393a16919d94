/*
 * Adds an image URL to the fields DoctorInfo inherits, so DoctorInfoRequest can keep the doctor's
 * image alongside them.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.d.DoctorDetail;

public final class DoctorInfo extends DoctorDetail {
	public String imageUrl;
}
