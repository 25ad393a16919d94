/*
 * Callback run when the paid text in the unpaid title row is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

public interface PaidProblemListener {
	public void onPaidTextClick();
}
