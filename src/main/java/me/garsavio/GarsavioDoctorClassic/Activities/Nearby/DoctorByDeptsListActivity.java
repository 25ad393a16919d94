/*
 * Declares an empty activity on the network activity base, adding no members.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;

public class DoctorByDeptsListActivity extends CYDoctorNetworkActivity {
}
