/*
 * Lays the home clinic list out as one input row followed by rows of up to three clinics each.
 * getCount turns the item count into a number of rows. getView maps each row to a slice of items,
 * fills that row's three slots and hides the slots left over. Each clinic slot carries its
 * ClinicInfo as tag and the click listener passed in, while the input row uses a PayClickListener
 * that reads context2. setItems must be called before the list asks for a count, since getCount
 * reads items directly.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

public final class IndexClinicAdapter
  extends InflaterAdapter
{
  /**
   * Three parallel id arrays: index j of each names the layout, icon and name of slot j in a row.
   */
  private static final int[] ICON_IDS = { R.id.index_clinic_icon_1, R.id.index_clinic_icon_2, R.id.index_clinic_icon_3 };
  private static final int[] LAYOUT_IDS = { R.id.index_clinic_layout_1, R.id.index_clinic_layout_2, R.id.index_clinic_layout_3 };
  private static final int[] NAME_IDS = { R.id.index_clinic_name_1, R.id.index_clinic_name_2, R.id.index_clinic_name_3 };
  /**
   * Read by PayClickListener and by the image loader.
   */
  Context context2 = null;
  private final View.OnClickListener inputClickListener = new PayClickListener(this);
  ArrayList items = null;
  private View.OnClickListener onClickListener = null;
  
  public IndexClinicAdapter(Context context, View.OnClickListener clickListener)
  {
    super(context);
    context2 = context;
    onClickListener = clickListener;
  }
  
  @Override
  public final int getCount()
  {
    int rows;
    // Ceiling division. For example, 7 items give 2 full rows plus 1 partial row, which is 3, and
    // the input row makes 4. Six items give 2 + 1 = 3, and an empty list gives just the input row.
    if (items.size() % 3 == 0) {
      rows = items.size() / 3;
    } else {
      rows = items.size() / 3 + 1;
    }
    // one extra row for the input field at the top
    rows++;
    return rows;
  }
  
  @Override
  public final Object getItem(int position)
  {
    // Returns null for every position; clinics are reached through the slot tags set in getView
    // instead.
    return null;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (position != 0)
    {
      // Only a view with the clinic-row id is reused, so a recycled input-row view is never
      // mistaken for a clinic row.
      if ((convertView == null) || (convertView.getId() != R.id.clinic_list_row))
      {
        convertView = inflater.inflate(R.layout.index_clinic_layout, parent, false);
        ClinicViewHolder newHolder = new ClinicViewHolder(this);
        for (int j = 0; j < 3; j++)
        {
          newHolder.layouts.add((LinearLayout)convertView.findViewById(LAYOUT_IDS[j]));
          newHolder.icons.add((WebImageView)convertView.findViewById(ICON_IDS[j]));
          newHolder.names.add((TextView)convertView.findViewById(NAME_IDS[j]));
        }
        convertView.setTag(newHolder);
      }
      ClinicViewHolder holder = (ClinicViewHolder)convertView.getTag();
      // Row 1 starts at item 0 because row 0 is the input row. For example, row 3 covers items 6
      // to 8, and end clips that to items.size(), so with 7 items it shows only item 6.
      int index = (position - 1) * 3;
      int end = index + 3 > items.size() ? items.size() : index + 3;
      int slot = 0;
      for (; index < end; index++)
      {
        ClinicInfo clinicInfo = (ClinicInfo)items.get(index);
        // If the holder is missing or has no slot left, the whole row falls back to an empty view.
        if ((holder == null) || (holder.layouts.size() <= slot))
        {
          convertView = inflater.inflate(R.layout.empty_view, parent, false);
          return convertView;
        }
        ((LinearLayout)holder.layouts.get(slot)).setVisibility(View.VISIBLE);
        ((WebImageView)holder.icons.get(slot)).setVisibility(View.VISIBLE);
        ((TextView)holder.names.get(slot)).setVisibility(View.VISIBLE);
        ((TextView)holder.names.get(slot)).setText(clinicInfo.clinicName);
        WebImageView iconView = (WebImageView)holder.icons.get(slot);
        // Clinic numbers 1 to 12 use bundled icons at index clinicNo - 1, so clinicNo 5 uses
        // clinicIcons[4]. Any other number loads clinicIcon from its URL.
        if ((clinicInfo.clinicNo < 13) && (clinicInfo.clinicNo > 0))
        {
          iconView.setImageResource(ApiUrlHelper.clinicIcons[(clinicInfo.clinicNo - 1)]);
        }
        else
        {
          // The icon is reset and its bitmap cleared first, so a recycled icon drops the previous
          // clinic's image before the new one is loaded.
          iconView.reset();
          iconView.setImageBitmap(null);
          iconView.setUrl(clinicInfo.clinicIcon);
          ImageLoader.getInstance(context2).display(iconView);
        }
        ((LinearLayout)holder.layouts.get(slot)).setTag(clinicInfo);
        ((LinearLayout)holder.layouts.get(slot)).setOnClickListener(onClickListener);
        slot++;
      }
      // Slots past the last clinic (slots 1 and 2 when a row holds one clinic) are made INVISIBLE
      // so the row keeps its spacing. They also lose their tag and listener, so a recycled slot
      // can't fire for an old clinic.
      for (; (holder != null) && (slot < holder.layouts.size()); slot++)
      {
        LinearLayout unusedLayout = (LinearLayout)holder.layouts.get(slot);
        unusedLayout.setVisibility(View.INVISIBLE);
        unusedLayout.setTag(null);
        unusedLayout.setOnClickListener(null);
      }
      return convertView;
    }
    // Row 0 is the input field.
    if ((convertView == null) || (convertView.getId() != R.id.index_input_layout)) {
      convertView = inflater.inflate(R.layout.index_list_input_field, parent, false);
    }
    convertView.setOnClickListener(inputClickListener);
    return convertView;
  }
  
  @Override
  public final boolean isEnabled(int position)
  {
    // Every row is enabled, the input row included.
    return true;
  }
  
  /**
   * Only stores the reference; nothing here notifies the list, so the new items show once the list
   * redraws.
   */
  public final void setItems(ArrayList newItems)
  {
    items = newItems;
  }
}
