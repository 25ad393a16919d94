/*
 * Turns a search query and a choice from an action sheet into the launch of one of three list
 * screens, started from the disease detail activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.ActionSheetListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ActionChoiceListener
  implements ActionSheetListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ActionChoiceListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onSearch(String query, int choice)
  {
    // Choice 0 opens the full disease list, 1 the symptom list and 2 the problem search, all with
    // the same query; any other value does nothing.
    if (choice == 0)
      ActivityLauncher.startAllDiseaseList(this.activity, query);
    else if (choice == 1)
      ActivityLauncher.startSymptomListByQuery(this.activity, query);
    else if (choice == 2)
      ActivityLauncher.startProblemSearch(this.activity, query);
  }
}
