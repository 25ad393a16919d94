/*
 * Three-way problem kind, with a NONE value alongside the ask and favor kinds.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

enum ClinicDoctorProblemsType {
	ASK_PROBLEM,
	FAVOR_PROBLEM,
	NONE
}
