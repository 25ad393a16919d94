package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

/**
 * Splits the course list into subscribed and unsubscribed before handing both to the activity.
 */
final class CourseHistoryCallback implements ResponseListener {

    final CourseListActivity activity;

    public CourseHistoryCallback(CourseListActivity context) {
        activity = context;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        activity.listHelper.setState(LoadState.ERROR, R.string.list_history_failed);
        activity.courseAdapter.setLoading(false);
        // Both are finished because the request may have come from either a refresh or a
        // load-more.
        activity.listHelper.getListView().finishRefresh();
        activity.listHelper.getListView().finishLoadMore();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        List<InfoChannel2> current = (List<InfoChannel2>)result.getData();
        // Null data is handled as an error with a null exception.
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

        // Each group keeps the server's order.
        activity.subscribedCourses = selected;
        activity.unsubscribedCourses = unselected;
        CourseListActivity.access$200(activity, false);
    }
}
