/*
 * Cancel listener for the subscription progress dialog; it holds the click listener that built it,
 * and its cancel callback does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.DialogInterface;

final class CancelListener
  implements DialogInterface.OnCancelListener
{
  final SubscribeClickListener listener;

  CancelListener(SubscribeClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
  }
}
