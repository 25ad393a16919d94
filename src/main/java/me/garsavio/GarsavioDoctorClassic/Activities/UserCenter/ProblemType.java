/*
 * Defines three fixed problem kinds: asking, favouring and none.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

enum ProblemType {
    ASK_PROBLEM, FAVOR_PROBLEM, NONE;
}
