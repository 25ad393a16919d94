/*
 * Callback that receives a subscription's type and its birth, last menstrual and due dates.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

public interface SubscribeListener {
    void subscribe(String cardType, String birthday, String lastMenstrualDate, String dueDate);
}
