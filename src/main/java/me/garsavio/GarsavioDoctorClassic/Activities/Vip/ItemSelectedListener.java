/*
 * Forwards a favor action on a problem item to the disease detail activity's static likeProblem
 * method, passing the activity along with the item.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class ItemSelectedListener
  implements OnFavorListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ItemSelectedListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onFavor(ProblemItem paramProblemItem)
  {
    AskDocNodeDiseaseDetailFor39Activity.likeProblem(this.activity, paramProblemItem);
  }
}
