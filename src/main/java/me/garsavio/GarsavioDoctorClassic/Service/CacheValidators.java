/*
 * A holder with two fields that ApkDownloadTask reads from the service's downloadRecords, keyed by
 * url.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

/**
 * The cache validators the server gave for one download url, sent back to resume it.
 */
final class CacheValidators {
	String etag = "";
	String lastModified = "";
}
