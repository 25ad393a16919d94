/*
 * Handles taps on the input row of IndexClinicAdapter. A logged-in session opens the paid-problem
 * welcome screen tagged "PayFromHome"; otherwise registration starts for a result with request
 * code 3.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class PayClickListener
  implements View.OnClickListener
{
  final IndexClinicAdapter adapter;
  
  PayClickListener(IndexClinicAdapter indexClinicAdapter)
  {
    adapter = indexClinicAdapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (SessionManager.getInstance(adapter.context2).isLoggedIn())
    {
      ActivityLauncher.startWelcomePaidProblem(adapter.context2, "PayFromHome");
      // Returning here keeps a logged-in user from also being sent to registration.
      return;
    }
    ActivityLauncher.startRegisterForResult(adapter.context2, 3);
  }
}
