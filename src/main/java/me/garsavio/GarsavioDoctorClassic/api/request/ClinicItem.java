/*
 * Only public fields and no logic: status holds an OrderStatus and star a double, and unset fields
 * keep the Java default of 0, false or null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One of the user's clinic (phone consult) orders, as UserOrderListRequest reads it.
 */
public final class ClinicItem {
    public int cost;
    public String docDepartment;
    public String docId;
    public String docImage;
    public String docName;
    public String docTitle;
    public int duration;
    public String docHospital;
    public String orderId;
    public String problemId;
    public String inquiryTime;
    public String telNo;
    public double star;
    public String problemTitle;
    public OrderStatus status;
    public boolean isViewed;
}
