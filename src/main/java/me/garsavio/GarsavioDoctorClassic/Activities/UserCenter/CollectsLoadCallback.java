/*
 * Handles the result of a paged problem-list request for the collects screen. The activity's
 * problemLoading flag decides whether problemItems is appended to or replaced. On success it
 * rebuilds the adapter's single section, advances the offset and stops paging once a short page
 * arrives. It then caches the list when a user is logged in and switches the list to the empty or
 * idle state. On failure, a first load shows an error state, while a load-more shows a toast and
 * ends the load-more spinner.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;

final class CollectsLoadCallback implements ResponseListener
{
    CollectsLoadCallback(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest apirequest, Exception exception)
    {
        if(!activity.problemLoading)
            activity.problemList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed2);
        else
        {
            Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
            activity.problemList.getListView().stopLoadMore();
        }
        activity.problemAdapter.setClickable(false);
    }

    @Override
    public final void onResult(ApiRequest apirequest, ApiResult apiresult)
    {
        ArrayList arraylist = (ArrayList)apiresult.getData();
        // problemLoading true means a load-more page, so results are appended; otherwise the list
        // is replaced by this first page.
        if(activity.problemLoading)
        {
            activity.problemItems.addAll(arraylist);
            activity.problemList.getListView().stopLoadMore();
        } else
        {
            activity.problemItems.clear();
            activity.problemItems.addAll(arraylist);
        }
        activity.problemAdapter = (ProblemListAdapter3)activity.problemList.getListView().getAdapter();
        activity.problemAdapter.clearSections();
        activity.problemAdapter.addSection("", activity.problemItems);
        int i = arraylist.size();
        // A page smaller than problemPageSize means there is no more data; for example, with a
        // page size of 20, receiving 7 items turns off pull-to-load.
        if(i < activity.problemPageSize)
        {
            MyCollectsActivity.clearProblemFirstPage(activity);
            activity.problemList.getListView().setPullLoadEnabled(false);
        }
        // The offset grows by the count just received; for example, 40 plus 7 gives 47 for the
        // next request.
        activity.problemOffset = i + activity.problemOffset;
        activity.problemAdapter.setClickable(false);
        activity.problemAdapter.setSelectable(activity.problemFirstPage);
        activity.problemList.getListView().requestLayout();
        if(SessionManager.getInstance(activity).isLoggedIn())
            (new PrefStore(activity)).saveCollectProblems(activity.problemItems);
        if(activity.problemItems.size() == 0)
        {
            activity.problemList.setState(LoadState.EMPTY, "");
            ((RelativeLayout)activity.problemTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
        } else
        {
            activity.problemList.setState(LoadState.IDLE);
        }
    }

    final MyCollectsActivity activity;
}
