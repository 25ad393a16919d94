/*
 * Applies a pick from the scope menu. index selects the label and the scope key from the
 * activity's parallel typeLabels and typeKeys arrays, and a non-empty lastQuery is searched again
 * under the new scope.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.text.TextUtils;
import android.view.View;

final class SearchFilterMenuClickListener
  implements View.OnClickListener
{
  final InputSearchKnowledgeActivity activity;
  final int index;

  SearchFilterMenuClickListener(InputSearchKnowledgeActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchDialog.dismiss();
    this.activity.searchTypeText.setText(this.activity.typeLabels[this.index]);
    this.activity.searchScope = this.activity.typeKeys[this.index];
    if (!TextUtils.isEmpty(this.activity.lastQuery))
      InputSearchKnowledgeActivity.search(this.activity, this.activity.lastQuery);
  }
}
