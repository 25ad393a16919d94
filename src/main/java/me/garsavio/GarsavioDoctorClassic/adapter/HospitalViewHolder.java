/*
 * Caches the three text views of one hospital row so a recycled row skips findViewById.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

final class HospitalViewHolder
{
  public TextView distance;
  public TextView name;
  public TextView title;
  
  private HospitalViewHolder() {}
  
  HospitalViewHolder(byte unused)
  {
    this();
  }
}
