/*
 * Runs when the user confirms clearing search history: it erases the stored queries, empties the
 * activity's in-memory recent-query list and redraws the list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

final class ClearHistoryDialogListener
  implements DialogInterface.OnClickListener
{
  final InputSearchItemClickListener itemClickListener;

  ClearHistoryDialogListener(InputSearchItemClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new PrefStore(this.itemClickListener.activity).clearSearchKnowledge();
    this.itemClickListener.activity.recentQueries.clear();
    // Tells resultAdapter that its data changed, so the list is redrawn after the clear.
    this.itemClickListener.activity.resultAdapter.notifyDataSetChanged();
  }
}
