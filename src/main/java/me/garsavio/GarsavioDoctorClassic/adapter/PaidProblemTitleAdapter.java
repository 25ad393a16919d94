/*
 * Supplies at most one header row for a paid-problem screen: a paid variant showing the amount, or
 * an unpaid variant of the same layout. getCount decides whether the row exists from showTitle,
 * paidAmount, hideRelated and status, and as a side effect sets hideUnpaid, which getView reads.
 * Each variant is inflated once and cached, so values set after the first getView do not change
 * that row. The click listeners reach back into the package-private listener and context fields.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class PaidProblemTitleAdapter extends InflaterAdapter {
	
	PaidProblemListener listener;

	private boolean hideRelated;
	Context context;

	private View paidView;
	private View unpaidView;
	
	/**
	 * Stays -1 until set. A value above 0 selects the paid variant, exactly 0 allows the unpaid
	 * row, and a negative value yields no row.
	 */
	private int paidAmount = -1;
	private int status;
	private boolean pendingFlag = false;
	private boolean hideUnpaid = false;
	private boolean showTitle = false;

	public PaidProblemTitleAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public final void setStatus(int status) {
		this.status = status;
	}
	
	public final void setListener(PaidProblemListener listener) {
		this.listener = listener;
	}

	public final void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public final void setPaidAmount(int amount) {
        paidAmount = amount;
    }

	public final void setHideRelated(boolean hideRelated) {
		this.hideRelated = hideRelated;
	}

	@Override
	public final int getCount() {
		// Examples: showTitle true with paidAmount 0 and status 3 gives one row and sets
		// hideUnpaid; paidAmount 10 with hideRelated true gives no row.
		int count = 0;
		if (showTitle) {
			if (paidAmount > 0 && !hideRelated) {
				count = 1;
			} else if (paidAmount == 0) {
				if (status == 3 || status == 4 || status == 6 || status == 5 ||status == 2) {
					hideUnpaid = true;
				}
				count =  1;
			}
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (paidAmount > 0) {
			if (paidView == null) {
				// The amount text is written only at this first inflation; later setPaidAmount
				// calls do not update the cached view.
				paidView = inflater.inflate(R.layout.new_paid_problem_title_view, parent, false);
				((TextView)paidView.findViewById(R.id.paid_text)).setText("已付款"+(paidAmount)+"元");
				((TextView)paidView.findViewById(R.id.paid_text)).setTextColor(context.getResources().getColor(R.color.text_gray));
				((TextView)paidView.findViewById(R.id.paid_text)).setBackgroundResource(R.drawable.white_button_normal);
				paidView.findViewById(R.id.related_text).setOnClickListener(new PaidProblemRelatedClickListener(this));
			}

			return paidView;
		} else {
			if (unpaidView == null) {
				unpaidView = inflater.inflate(R.layout.new_paid_problem_title_view, parent, false);
				((TextView)unpaidView.findViewById(R.id.paid_text)).setVisibility(View.GONE);
				
				unpaidView.findViewById(R.id.paid_text).setOnClickListener(new PaidProblemTextClickListener(this));
				
				// hideUnpaid takes effect only if getCount ran before this first inflation, since
				// the view is cached afterwards.
				if (hideUnpaid) {
					((TextView)unpaidView.findViewById(R.id.paid_text)).setVisibility(View.GONE);
				}
				unpaidView.findViewById(R.id.related_text).setOnClickListener(new PaidProblemHideClickListener(this));
				
				if (hideRelated) {
					((TextView)unpaidView.findViewById(R.id.related_text)).setVisibility(View.GONE);
				}
			}
			return unpaidView;
		}
	}

	/**
	 * The header is disabled so the list ignores clicks on it; only the child listeners react.
	 */
	@Override
	public final boolean isEnabled(int position) {
		return false;
	}

}
