/*
 * Selects which list bindProblemList rebuilds: NEW for the latest problems, FAVOR for the favor
 * problems.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

enum ClinicDoctorProblemsLoadMode {
	NEW,
	FAVOR
}
