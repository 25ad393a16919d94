/*
 * Completes one alert pull for HealthAlertPullService, working only through its static helpers and
 * its failedNewsTime counter. A success resets the counter, shows at most one notification and
 * schedules the next pull for 7,200,000 ms. An error adds one to the counter and reschedules, so
 * the pulls go on in a chain.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;
import me.garsavio.GarsavioDoctorClassic.api.request.PushAlert;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Turns a pulled alert into a notification by its push type (news, health info, short news /
 * course) and schedules the next pull: in 2 hours, or in 5 minutes after a failed pull while
 * failures stay within the limit.
 */
final class AlertPushListener implements ResponseListener {
    final HealthAlertPullService service;

    AlertPushListener(HealthAlertPullService service) {
        this.service = service;
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The counter is reset first, so the next failure gets the short retry again.
        HealthAlertPullService.resetFailedNewsTime(service);
        PushAlert alert = (PushAlert) result.getData();
        // With no alert or no content there is no notification, but the next pull is still
        // scheduled below.
        if (alert != null && alert.content != null) {
            if ("NEWS".equals(alert.pushType)) {
                NewsItem news = new NewsItem();
                // A NEWS alert becomes a NewsItem: targetId is its id and content is its digest.
                news.id = alert.targetId;
                news.title = alert.title;
                news.digest = alert.content;
                HealthAlertPullService.showNewsNotification(service, news);
            } else if ("SHORT_NEWS".equals(alert.pushType)) {
                HealthAlertPullService.showCourseNotification(service, alert.title, alert.content);
            } else {
                // Any other type, including a null pushType, goes to the home notification.
                HealthAlertPullService.showHomeNotification(service, alert.title, alert.content);
            }
        }
        HealthAlertPullService.scheduleNextPull(service, 7200000);
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        service.failedNewsTime++;
        // Example: the first failure makes the count 1 and retries in 300,000 ms (5 minutes); the
        // second makes it 2 and waits 7,200,000 ms (2 hours). Only a success resets the count.
        HealthAlertPullService.scheduleNextPull(service, service.failedNewsTime <= 1 ? 300000 : 7200000);
    }
}
