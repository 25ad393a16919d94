/*
 * List adapter with three fixed rows that shows an Invitation as counts. Row 0 shows inviteNum
 * with its button hidden, row 1 shows problemNum and row 2 shows inquiryNum, each with a button.
 * setInfo must be called before the list draws, because getView reads info for every row. All rows
 * share one cell layout. The button's inflated background is kept in its tag, so a row with a zero
 * count can switch to the disabled background and other rows can restore it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.Invitation;

/**
 * 
 * 祝福码活动，头部显示的邀请说明的列表适配器
 *
 */
final class QuickPassInfoAdapter extends BaseAdapter {
	Invitation info;
	final MyQuickPassActivity activity;

    /**
     * @param pr 页面实例
     */
	private QuickPassInfoAdapter(MyQuickPassActivity pr) {
		activity = pr;
	}

	/**
     * @param pr 上级页面实例
     */
	QuickPassInfoAdapter(MyQuickPassActivity pr, byte b) {
		this(pr);
	}
	
    /**
     * 设置显示内容
     * 
     * @param pInfo 祝福码信息
     */
	public final void setInfo(Invitation pInfo) {
		info = pInfo;
	}
	
	/**
	 * The row count does not depend on info, so all three rows are drawn even before setInfo.
	 */
	public final int getCount() {
		return 3;
	}

	public final Object getItem(int position) {
		// Rows carry no item object, so click handling has to work from the position.
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_pass_info_list_cell, parent, false);
            ((TextView) convertView.findViewById(R.id.go)).setText("提问");
            // The original background is saved once, when the cell is first inflated. A recycled
            // cell that holds the disabled background can still restore the original.
            convertView.findViewById(R.id.go).setTag(convertView.findViewById(R.id.go).getBackground());
        }
        
        if (position == 0) {
            ((TextView) convertView.findViewById(R.id.number)).setText(String.format("%d人", Integer.valueOf(info.inviteNum)));
            ((TextView) convertView.findViewById(R.id.content)).setText("邀请成功");
            // Rows 1 and 2 set the button visible again, because a recycled cell may come from row
            // 0.
            convertView.findViewById(R.id.go).setVisibility(View.INVISIBLE);
        }
        else if (position == 1) {
            ((TextView) convertView.findViewById(R.id.number)).setText(String.format("%d次", Integer.valueOf(info.problemNum)));
            // With no consultations left the button gets the disabled background. Otherwise the
            // layout's own background, kept in the button's tag, is put back.
            if (info.problemNum == 0) {
                convertView.findViewById(R.id.go).setBackgroundResource(R.drawable.next_date_disable);
            } else {
                convertView.findViewById(R.id.go).setBackgroundDrawable((Drawable) convertView.findViewById(R.id.go).getTag());
            }
            ((TextView) convertView.findViewById(R.id.content)).setText("免费图文咨询");
            convertView.findViewById(R.id.go).setVisibility(View.VISIBLE);
        }
        else if (position == 2) {
            ((TextView) convertView.findViewById(R.id.number)).setText(String.format("%d次", Integer.valueOf(info.inquiryNum)));
            if (info.inquiryNum == 0) {
                convertView.findViewById(R.id.go).setBackgroundResource(R.drawable.next_date_disable);
            } else {
                convertView.findViewById(R.id.go).setBackgroundDrawable((Drawable) convertView.findViewById(R.id.go).getTag());
            }
            ((TextView) convertView.findViewById(R.id.content)).setText("免费电话咨询");
            convertView.findViewById(R.id.go).setVisibility(View.VISIBLE);
        }
        return convertView;
	}

	/**
	 * Row 0 only shows the invite count and is not clickable. Rows 1 and 2 are clickable.
	 */
	public final boolean isEnabled(int position) {
	    if (position != 0) {
	        return true;
	    }
	    return false;
	}
}
