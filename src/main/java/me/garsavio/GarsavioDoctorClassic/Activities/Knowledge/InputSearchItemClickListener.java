/*
 * Routes taps on the knowledge-search list to the matching screen, using shared state kept on
 * InputSearchKnowledgeActivity. showHistory chooses between the recent-query rows and the result
 * rows. searchScope chooses between the mixed "all" layout, where each row is described by
 * searchRequest.hints, and a single-type layout, where a row maps one-to-one onto that type's
 * list. In the mixed layout each hint holds a type and an index: below 2 it picks an entry of that
 * type's list, and at 2 it opens the more-info screen for that type with lastQuery. In history
 * mode a row either replays a past query or, on the trailing row, offers to clear history.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorRecommend;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalItem;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem2;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchPosition;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem2;

final class InputSearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Owning activity. Every field used here is read at click time, so a click reflects whatever the
   * latest search or scope change left on it.
   */
  final InputSearchKnowledgeActivity activity;

  InputSearchItemClickListener(InputSearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // In result mode the rows come from searchRequest, which InputSearchLoadCallback replaces on
    // each response.
    if (!this.activity.showHistory)
    {
      // In the "all" scope, position is not used to index the typed lists directly.
      // hints.get(position) is read first to learn which list the row belongs to and where in it.
      if (this.activity.searchScope == "all")
      {
        // A hint with index -1 is ignored, and the tap does nothing.
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).index == -1)
          return;
        // An index below 2 points into the typed list named by the hint's type, whatever the row's
        // position. For example, a hint {type "drug", index 1} opens drugs.get(1).
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).index < 2)
        {
          int itemIndex = ((SearchPosition)this.activity.searchRequest.hints.get(position)).index;
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("doctor"))
          {
            // The doctor screen gets the id, name, title, department and hospital, all read from
            // the same DoctorItem.
            ActivityLauncher.startDoctorDetail(this.activity, ((DoctorItem)this.activity.searchRequest.doctors.get(itemIndex)).doctorId, ((DoctorItem)this.activity.searchRequest.doctors.get(itemIndex)).doctorName, ((DoctorItem)this.activity.searchRequest.doctors.get(itemIndex)).doctorTitle, ((DoctorItem)this.activity.searchRequest.doctors.get(itemIndex)).doctorDepartment, ((DoctorItem)this.activity.searchRequest.doctors.get(itemIndex)).doctorHospital);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("disease"))
          {
            ActivityLauncher.startLocalDiseaseDetail(this.activity, ((DiseaseItem)this.activity.searchRequest.diseases.get(itemIndex)).diseaseId, ((DiseaseItem)this.activity.searchRequest.diseases.get(itemIndex)).diseaseName);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("symptom"))
          {
            // Example: the name "Fever（high）" is searched as "Fever". Only the full-width bracket
            // is matched, not an ASCII "(", and a name without it is used whole.
            String symptomName = ((SymptomItem2)this.activity.searchRequest.symptoms.get(itemIndex)).symptomName;
            // Search only by the part before the full-width parenthesis
            String query = symptomName.contains("（") ? symptomName.substring(0, symptomName.indexOf("（")) : symptomName;
            ActivityLauncher.startSymptomListByQuery(this.activity, query);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("problem"))
          {
            ActivityLauncher.startPaidProblemWithStatus(this.activity, String.valueOf(((ProblemItem2)this.activity.searchRequest.problems.get(itemIndex)).problemId), -1, 0, false);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("news"))
          {
            // newsId and newsMiniImage come from the item. The second argument is an empty string
            // and the third a fixed literal, not data from the result.
            ActivityLauncher.startMediaCenterNewsSimple(this.activity, ((NewsItem3)this.activity.searchRequest.news.get(itemIndex)).newsId, "", "健康播报", ((NewsItem3)this.activity.searchRequest.news.get(itemIndex)).newsMiniImage);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("hospital"))
          {
            ActivityLauncher.startPoiDetailByHospital(this.activity, ((HospitalItem)this.activity.searchRequest.hospitals.get(itemIndex)).hospitalId);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("checkup"))
          {
            ActivityLauncher.startAskDocNodeCheckup(this.activity, ((CheckupItem)this.activity.searchRequest.checkups.get(itemIndex)).checkupId);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("drug"))
          {
            ActivityLauncher.startAskDocNodeDrug(this.activity, ((DrugItem)this.activity.searchRequest.drugs.get(itemIndex)).drugId);
            return;
          }
          if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("doctor_recommends"))
          {
            // doctor_recommends rows log a Flurry ClickExpertInfo event with from=SearchInfoPage
            // before navigating, so the event is recorded even if the launch throws.
            HashMap params = new HashMap();
            params.put("from", "SearchInfoPage");
            com.flurry.android.FlurryAgent.logEvent("ClickExpertInfo", params);
            // A DoctorRecommend supplies only docId and hospital. Name and department are empty,
            // and a fixed literal takes the slot that the doctor branch fills with doctorTitle.
            ActivityLauncher.startDoctorDetail(this.activity, ((DoctorRecommend)this.activity.searchRequest.doctorRecommends.get(itemIndex)).docId, "", "专家建议", "", ((DoctorRecommend)this.activity.searchRequest.doctorRecommends.get(itemIndex)).hospital);
            return;
          }
          // A hint type that matches none of the branches above is ignored.
          return;
        }
        // Index 2 marks a row that opens the full list of its type. Any index above 2 is ignored.
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).index != 2)
          return;
        // The same type key is passed to startMoreInfoBySearchKnowledge, together with lastQuery
        // rather than the text currently in the input box.
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("doctor"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "doctor", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("disease"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "disease", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("symptom"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "symptom", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("problem"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "problem", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("news"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "news", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("hospital"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "hospital", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("checkup"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "checkup", this.activity.lastQuery);
          return;
        }
        if (((SearchPosition)this.activity.searchRequest.hints.get(position)).type.equals("drug"))
        {
          ActivityLauncher.startMoreInfoBySearchKnowledge(this.activity, "drug", this.activity.lastQuery);
          return;
        }
        // No index-2 case exists for doctor_recommends, so such a row, like an unknown type, does
        // nothing.
        return;
      }
      // Outside "all", position indexes the scope's typed list directly. This matches the
      // SearchKnowledgeAdapter that InputSearchLoadCallback builds with searchScope.
      if (this.activity.searchScope.equals("doctor"))
      {
        ActivityLauncher.startDoctorDetail(this.activity, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorId, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorName, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorTitle, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorDepartment, ((DoctorItem)this.activity.searchRequest.doctors.get(position)).doctorHospital);
        return;
      }
      if (this.activity.searchScope.equals("disease"))
      {
        ActivityLauncher.startLocalDiseaseDetail(this.activity, ((DiseaseItem)this.activity.searchRequest.diseases.get(position)).diseaseId, ((DiseaseItem)this.activity.searchRequest.diseases.get(position)).diseaseName);
        return;
      }
      if (this.activity.searchScope.equals("symptom"))
      {
        // As in the hint branch, "Fever（high）" would be searched as "Fever".
        String symptomName = ((SymptomItem2)this.activity.searchRequest.symptoms.get(position)).symptomName;
        // Search only by the part before the full-width parenthesis
        String query = symptomName.contains("（") ? symptomName.substring(0, symptomName.indexOf("（")) : symptomName;
        ActivityLauncher.startSymptomListByQuery(this.activity, query);
        return;
      }
      if (this.activity.searchScope.equals("problem"))
      {
        ActivityLauncher.startPaidProblemWithStatus(this.activity, String.valueOf(((ProblemItem2)this.activity.searchRequest.problems.get(position)).problemId), -1, 0, false);
        return;
      }
      if (this.activity.searchScope.equals("news"))
      {
        ActivityLauncher.startMediaCenterNewsSimple(this.activity, ((NewsItem3)this.activity.searchRequest.news.get(position)).newsId, "", "健康播报", ((NewsItem3)this.activity.searchRequest.news.get(position)).newsMiniImage);
        return;
      }
      if (this.activity.searchScope.equals("hospital"))
      {
        ActivityLauncher.startPoiDetailByHospital(this.activity, ((HospitalItem)this.activity.searchRequest.hospitals.get(position)).hospitalId);
        return;
      }
      if (this.activity.searchScope.equals("checkup"))
      {
        ActivityLauncher.startAskDocNodeCheckup(this.activity, ((CheckupItem)this.activity.searchRequest.checkups.get(position)).checkupId);
        return;
      }
      if (this.activity.searchScope.equals("drug"))
      {
        ActivityLauncher.startAskDocNodeDrug(this.activity, ((DrugItem)this.activity.searchRequest.drugs.get(position)).drugId);
        return;
      }
      // Uses the same Flurry logging and argument layout as the doctor_recommends hint branch
      // above; a scope matching no branch does nothing.
      if (this.activity.searchScope.equals("doctor_recommends"))
      {
        HashMap params = new HashMap();
        params.put("from", "SearchInfoPage");
        com.flurry.android.FlurryAgent.logEvent("ClickExpertInfo", params);
        ActivityLauncher.startDoctorDetail(this.activity, ((DoctorRecommend)this.activity.searchRequest.doctorRecommends.get(position)).docId, "", "专家建议", "", ((DoctorRecommend)this.activity.searchRequest.doctorRecommends.get(position)).hospital);
        return;
      }
    }
    else if ((this.activity.recentQueries.size() != 0) && (position == this.activity.recentQueries.size()))
    {
      // With N saved queries, rows 0 to N-1 are queries and row N is the extra row after them. For
      // example, with 3 queries, tapping row 3 opens the confirmation, whose positive button runs
      // ClearHistoryDialogListener. The negative button has no listener and only closes the
      // dialog.
      new AlertDialog.Builder(this.activity).setMessage("确定清空搜索历史吗？").setPositiveButton("确定", new ClearHistoryDialogListener(this)).setNegativeButton("取消", null).setCancelable(true).show();
      return;
    }
    else if (this.activity.recentQueries.size() != 0)
    {
      // lastQuery is set before searching so that scope changes in SearchFilterMenuClickListener
      // and index-2 more-info rows reuse this replayed query. The input box is updated to show it.
      // With an empty history no row is acted on.
      this.activity.lastQuery = ((String)this.activity.recentQueries.get(position));
      this.activity.searchInput.setText(this.activity.lastQuery);
      InputSearchKnowledgeActivity.search(this.activity, (String)this.activity.recentQueries.get(position));
      return;
    }
  }
}
