/*
 * Holder for a disease entry; SimilarContentRequest fills id, digest and name but not url.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class DiseaseInfo {
	public int id;
	public String digest;
	public String name;
	public String url;
}
