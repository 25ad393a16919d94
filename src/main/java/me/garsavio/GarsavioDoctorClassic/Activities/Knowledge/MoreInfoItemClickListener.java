/*
 * Opens the screen for a tapped row on the more-info screen. searchType on
 * MoreInfoBySearchKnowledgeActivity selects the branch, and position indexes straight into that
 * type's list in searchRequest, which MoreInfoLoadCallback fills. The branches mirror the
 * single-scope ones in InputSearchItemClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalItem;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem2;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem2;

final class MoreInfoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MoreInfoBySearchKnowledgeActivity activity;

  MoreInfoItemClickListener(MoreInfoBySearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Each comparison uses equals, so a searchType that matches none of the eight keys falls
    // through and the tap does nothing. doctor_recommends is not among them.
    if (this.activity.searchType.equals("doctor"))
    {
      // All five doctor fields are read from the same DoctorItem at position.
      ActivityLauncher.startDoctorDetail(this.activity, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorId, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorName, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorTitle, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorDepartment, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorHospital);
      return;
    }
    if (this.activity.searchType.equals("disease"))
    {
      ActivityLauncher.startLocalDiseaseDetail(this.activity, ((DiseaseItem)this.activity.searchRequest.diseases.get(position)).diseaseId, ((DiseaseItem)this.activity.searchRequest.diseases.get(position)).diseaseName);
      return;
    }
    if (this.activity.searchType.equals("symptom"))
    {
      // Example: "Fever（high）" is searched as "Fever". Only the full-width bracket is matched, not
      // an ASCII "(", and a name without it is used whole.
      String symptomName = ((SymptomItem2)this.activity.searchRequest.symptoms.get(position)).symptomName;
      // Search only by the part before the full-width parenthesis
      String query = symptomName.contains("（") ? symptomName.substring(0, symptomName.indexOf("（")) : symptomName;
      ActivityLauncher.startSymptomListByQuery(this.activity, query);
      return;
    }
    if (this.activity.searchType.equals("problem"))
    {
      // problemId goes through String.valueOf before launching; the remaining arguments are
      // constants.
      ActivityLauncher.startPaidProblemWithStatus(this.activity, String.valueOf(((ProblemItem2)this.activity.searchRequest.problems.get(position)).problemId), -1, 0, false);
      return;
    }
    if (this.activity.searchType.equals("news"))
    {
      // The second and third arguments are an empty string and a fixed literal, not values from
      // the NewsItem3.
      ActivityLauncher.startMediaCenterNewsSimple(this.activity, ((NewsItem3)this.activity.searchRequest.news.get(position)).newsId, "", "健康播报", ((NewsItem3)this.activity.searchRequest.news.get(position)).newsMiniImage);
      return;
    }
    if (this.activity.searchType.equals("hospital"))
    {
      // Hospital, checkup and drug rows each pass just the item's id to their launcher.
      ActivityLauncher.startPoiDetailByHospital(this.activity, ((HospitalItem)this.activity.searchRequest.hospitals.get(position)).hospitalId);
      return;
    }
    if (this.activity.searchType.equals("checkup"))
    {
      ActivityLauncher.startAskDocNodeCheckup(this.activity, ((CheckupItem)this.activity.searchRequest.checkups.get(position)).checkupId);
      return;
    }
    if (this.activity.searchType.equals("drug"))
    {
      ActivityLauncher.startAskDocNodeDrug(this.activity, ((DrugItem)this.activity.searchRequest.drugs.get(position)).drugId);
      return;
    }
  }
}
