/*
 * Caches a saved-hospital row's title and phone views; the adapter stores it as the row tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.TextView;

final class HospitalCollectedHolder
{
  public TextView title;
  public View phone;

  private HospitalCollectedHolder()
  {
  }

  HospitalCollectedHolder(byte ignored)
  {
    this();
  }
}
