/*
 * Handles the reply to a course list request for CourseListActivity. On failure it puts the
 * refresh view into an error state and ends the list's refresh and load-more. On success it splits
 * the returned InfoChannel2 items by their subscribed flag into the activity's courses and
 * unsubscribedCourses lists, then asks the activity to redraw.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

final class CourseHistoryCallback implements ResponseListener {

    final CourseListActivity activity;

    public CourseHistoryCallback(CourseListActivity context) {
        activity = context;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        // The error path also turns off adapter selection and ends any refresh or load-more in
        // progress, so neither stays running after a failure.
        activity.refreshView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        activity.adapter.setSelectable(false);
        activity.refreshView.getListView().finishRefresh();
        activity.refreshView.getListView().stopLoadMore();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        List<InfoChannel2> current = (List<InfoChannel2>)result.getData();
        // A null data payload goes through the same error path as a failed request.
        if(current == null) {
            onError(request, null);
            return ;
        }

        List<InfoChannel2> unselected = new ArrayList<InfoChannel2>();
        List<InfoChannel2> selected = new ArrayList<InfoChannel2>();
        for(InfoChannel2 listItem : current) {
            if(listItem.subscribed) {
                selected.add(listItem);
            }
            else {
                unselected.add(listItem);
            }
        }

        // Subscribed items replace courses and the rest replace unsubscribedCourses, each keeping
        // the response order, before showCourses redraws.
        activity.courses = selected;
        activity.unsubscribedCourses = unselected;
        activity.showCourses(false);
    }
}
