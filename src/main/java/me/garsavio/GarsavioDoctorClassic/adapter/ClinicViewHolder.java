/*
 * Holds parallel lists of slot layouts, icons and names for one three-clinic row, filled in slot
 * order so index j of each list is the same slot.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import java.util.ArrayList;

final class ClinicViewHolder
{
  final IndexClinicAdapter adapter;
  public ArrayList icons = null;
  public ArrayList layouts = null;
  public ArrayList names = null;
  
  public ClinicViewHolder(IndexClinicAdapter indexClinicAdapter)
  {
    adapter = indexClinicAdapter;
    icons = new ArrayList();
    names = new ArrayList();
    layouts = new ArrayList();
  }
}
