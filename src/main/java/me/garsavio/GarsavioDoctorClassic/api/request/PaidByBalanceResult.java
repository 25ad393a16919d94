/*
 * Holds the outcome flag and optional message of a balance payment.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class PaidByBalanceResult {
    public boolean success;
    public String message;
}
