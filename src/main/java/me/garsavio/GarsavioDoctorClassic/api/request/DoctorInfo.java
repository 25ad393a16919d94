package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.data.Doctor;

/**
 * Doctor data plus the image URL that DoctorInfoRequest reads from "image".
 */
public final class DoctorInfo extends Doctor {
	public String imageUrl;
}
