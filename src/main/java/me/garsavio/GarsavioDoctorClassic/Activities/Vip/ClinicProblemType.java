/*
 * Enum with three constants: ASK_PROBLEM, FAVOR_PROBLEM and NONE.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

enum ClinicProblemType {
	ASK_PROBLEM, FAVOR_PROBLEM, NONE
}
