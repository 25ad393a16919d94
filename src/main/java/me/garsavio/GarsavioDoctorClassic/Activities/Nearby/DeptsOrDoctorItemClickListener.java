/*
 * Handles taps in the departments-or-doctors list. The tapped row's item is read from the
 * activity's items list. The user is then sent one level down to a department's list, or on to a
 * doctor's detail screen. A Flurry analytics event records each tap. The activity's type field
 * decides how the items are cast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.d.Department;
import me.garsavio.GarsavioDoctorClassic.d.DoctorBrief;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DeptsOrDoctorItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DeptsOrDoctorListActivity activity;

  DeptsOrDoctorItemClickListener(DeptsOrDoctorListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Position 0 is the list header
    if (position - 1 < this.activity.items.size())
    {
      // Type 1 means items holds Department objects; any other type treats them as DoctorBrief
      // records.
      if (this.activity.type == 1)
      {
        Department department = (Department)this.activity.items.get(position - 1);
        // Reopens this same list screen for the chosen department and carries the hospital name
        // along.
        ActivityLauncher.startDeptsOrDoctorList(this.activity, department.id, department.name, this.activity.hospitalName);
        HashMap departmentParams = new HashMap();
        departmentParams.put("departmentId", department.id);
        departmentParams.put("departmentName", department.name);
        departmentParams.put("hospitalName", this.activity.hospitalName);
        // The event parameters repeat the ids and names passed to the launcher.
        com.flurry.android.FlurryAgent.logEvent("viewDepartmentList", departmentParams);
      }
      else
      {
        DoctorBrief doctor = (DoctorBrief)this.activity.items.get(position - 1);
        // The department and hospital names come from the activity, not from the doctor record.
        ActivityLauncher.startDoctorDetail(this.activity, doctor.id, doctor.name, doctor.title, this.activity.departmentName, this.activity.hospitalName);
        HashMap doctorParams = new HashMap();
        doctorParams.put("doctorId", doctor.id);
        doctorParams.put("doctorName", doctor.name);
        doctorParams.put("departmentName", this.activity.departmentName);
        doctorParams.put("hospitalName", this.activity.hospitalName);
        com.flurry.android.FlurryAgent.logEvent("viewDeptDoctorList", doctorParams);
      }
    }
  }
}
