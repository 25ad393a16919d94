/*
 * Plain holder for the fields parsed from a clinic order reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ClinicOrderResult {
    public int error;

    public String orderId;

    public String problemId;

    public String merchantId;

    public String clientSign;

    public String orderTime;
}
