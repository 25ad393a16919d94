/*
 * Three states: asking a problem, favoring a problem, or neither.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

enum ProblemType {
    ASK_PROBLEM,
    FAVOR_PROBLEM,
    NONE
}
