/*
 * Exercises the subscription and news screens against the API stub server, which each test's rule
 * starts and some tests re-route for a single path. Activities are built by hand from the intents
 * their predecessors recorded, and lists are read through their adapters. Server answers arrive on
 * other threads, so every check that needs one waits with StubServer.await. pullUp imitates the
 * finger gesture that asks a list for its next page. channelPage and subscriptions open a screen
 * and wait until it shows its server state, and get reads a page straight from the server to see
 * what it stored.
 */
package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsCommentActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ChannelInfoDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ChannelInfoListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.CourseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.MySubscriptionActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.NewsListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ShortNewsListActivity;

/** A channel is followed, its news paged, read, favoured and commented, then dropped. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionNewsTest {
    /**
     * Starts the API stub server for each test; its route method lets a test replace the answer
     * for one path.
     */
    @Rule
    public final StubServer server = new StubServer();

    /** Drags the list up past its end and lets go, as a finger pulls for the next page. */
    private static void pullUp(ListView list) {
        // Jumps to the last row so the list sits at its end, where an upward drag counts as
        // pulling for more.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger moves from y=400 to y=100, 300 pixels upward, in three moves 10 ms apart, and
        // lifts at y=100 after 50 ms.
        int[] ys = {400, 300, 200, 100};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        // Runs what the release posted, such as starting the next page load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream even when reading fails.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ChannelInfoDetailActivity channelPage(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelInfoDetailActivity.class)
                .putExtra("channelId", id);
        ChannelInfoDetailActivity page = Robolectric.buildActivity(ChannelInfoDetailActivity.class, intent).setup().get();
        // The subscribed and not-subscribed layouts share one visibility until the page shows the
        // channel's state. Waiting for them to differ therefore waits for that answer.
        StubServer.await(() -> page.findViewById(R.id.subscribed_layout).getVisibility()
                != page.findViewById(R.id.no_subscribed_layout).getVisibility());
        return page;
    }

    private static MySubscriptionActivity subscriptions() throws Exception {
        MySubscriptionActivity mine = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        // The empty view goes away once the subscription list has been answered, even when that
        // list is empty, as it is after unsubscribing.
        StubServer.await(() -> mine.findViewById(R.id.empty_view).getVisibility() == View.GONE);
        return mine;
    }

    @Test
    public void followReadFavourCommentAndUnfollow() throws Exception {
        // Subscribing on the channel's page swaps the offer for the subscribed actions.
        ChannelInfoDetailActivity page = channelPage(1);
        assertEquals("Daily articles on eating, sleep and exercise", text(page, R.id.course_detail_info));
        page.findViewById(R.id.subscribe).performClick();
        StubServer.await(() -> page.findViewById(R.id.subscribed_layout).getVisibility() == View.VISIBLE);

        // The channel is under the user's subscriptions and opens its news list.
        MySubscriptionActivity mine = subscriptions();
        ListView subs = (ListView) mine.findViewById(R.id.list_view);
        assertEquals(1, subs.getAdapter().getCount());
        // getView builds row 0 without a recycled view, so its name field can be read directly.
        assertEquals("Healthy living", text(subs.getAdapter().getView(0, null, subs), R.id.name));
        // Position 0 of the subscriptions list opens that channel's news list.
        subs.performItemClick(null, 0, 0);
        ChannelInfoListActivity news = Robolectric.buildActivity(ChannelInfoListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView list = (ListView) news.findViewById(R.id.list_view);
        // The adapter can still be unset when the screen appears, hence the null check. The first
        // page holds 10 items.
        StubServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // Pulling up loads the second page after the first.
        pullUp(list);
        // The second page adds 4 items, giving 14, and the last of them is news 14.
        StubServer.await(() -> list.getAdapter().getCount() == 14);
        assertEquals("Health news 14", text(list.getAdapter().getView(13, null, list), R.id.name));

        // The first article opens.
        list.performItemClick(null, 1, 1);
        // Position 1 was clicked, which opens the first article. Its id, 101, shows in the comment
        // link checked below.
        MediaCenterNewsActivity article = Robolectric.buildActivity(MediaCenterNewsActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        // A favour count of "1" means the article's details have arrived from the server.
        StubServer.await(() -> text(article, R.id.favor_num).equals("1"));

        // Sharing by SMS hands the article's digest to the messaging app.
        article.findViewById(R.id.share_area).performClick();
        // Item 0 of the share dialog is the SMS choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sms = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The message body is the article's digest, not its title or link.
        assertEquals("Short summary of health news 1", sms.getStringExtra("sms_body"));

        // Favouring it counts at once and is kept by the server.
        article.findViewById(R.id.favor_area).performClick();
        // The count reads "2" without any wait, so it changes as soon as the click is handled.
        assertEquals("2", text(article, R.id.favor_num));

        // A comment is posted; the page then counts it and the comment list shows it.
        article.findViewById(R.id.reply_button).performClick();
        EditText reply = (EditText) article.findViewById(R.id.reply_edit);
        reply.setText("Very useful, thanks");
        article.findViewById(R.id.comment_finish).performClick();
        TextView commentsButton = (TextView) article.findViewById(R.id.navigation_right_button);
        // The comments button's text becomes the count 1 followed by a fixed label once the
        // comment has gone through.
        StubServer.await(() -> commentsButton.getText().toString().equals("1\u8bc4\u8bba"));
        // A sent comment empties the input and leaves the favour count as it was.
        assertEquals("", reply.getText().toString());
        assertEquals("2", text(article, R.id.favor_num));
        commentsButton.performClick();
        MediaCenterNewsCommentActivity comments = Robolectric.buildActivity(MediaCenterNewsCommentActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        // The comment screen's WebView is the first child of its frame.
        WebView web = (WebView) ((FrameLayout) comments.findViewById(R.id.web_view)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/news/101/all_comments/"));
        // The page at that URL is fetched straight from the server and must hold the comment as a
        // list item.
        assertTrue(get(url).contains(">Very useful, thanks</li>"));

        // A blank comment is stopped before it is sent: the input stays, the list is unchanged.
        article.findViewById(R.id.reply_button).performClick();
        // A comment of spaces only.
        reply.setText("   ");
        article.findViewById(R.id.comment_finish).performClick();
        // Idles so that any send the click posted would already have run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("   ", reply.getText().toString());
        // Splitting on "<li" gives one more piece than there are items. So 2 pieces means the list
        // still holds only the earlier comment.
        assertEquals(1, get(url).split("<li").length - 1);

        // Unsubscribing on the channel's page takes it out of the subscriptions.
        ChannelInfoDetailActivity again = channelPage(1);
        // A new page for the same channel still shows it as subscribed, so the subscription was
        // kept.
        assertEquals(View.VISIBLE, again.findViewById(R.id.subscribed_layout).getVisibility());
        again.findViewById(R.id.delete).performClick();
        StubServer.await(() -> again.findViewById(R.id.no_subscribed_layout).getVisibility() == View.VISIBLE);
        ListView after = (ListView) subscriptions().findViewById(R.id.list_view);
        assertEquals(0, after.getAdapter().getCount());
    }

    @Test
    public void newsPagesOfTwentyEndOnAShortPage() throws Exception {
        // The list asks with an empty "news_types" and "news_is_hot" set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra("news_types", "").putExtra("news_is_hot", false);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The first page holds 20 rows.
        StubServer.await(() -> list.getAdapter().getCount() == 20);
        assertEquals("Health news 1", text(list.getAdapter().getView(0, null, list), R.id.title));

        // A full page leaves pulling on: the next five come after the first twenty.
        pullUp(list);
        // A full page of 20 keeps loading possible. The next page brings 5 more, 25 in all, and
        // since 5 is fewer than 20 it ends the list.
        StubServer.await(() -> list.getAdapter().getCount() == 25);
        assertEquals("Health news 25", text(list.getAdapter().getView(24, null, list), R.id.title));

        // The short page ended the list: pulling again asks the server for nothing more.
        int[] asked = {0};
        // From here every request to the news path is counted and answered with an empty array, so
        // a page request would show up in asked.
        server.route("GET /api/news/", call -> {
            asked[0]++;
            return "[]";
        });
        pullUp(list);
        // Gives a request thread real time to reach the server, then idles for anything it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No request was made, and the 25 rows stay as they were.
        assertEquals(0, asked[0]);
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void coursesNeedingADateAskForItBeforeSubscribing() throws Exception {
        // Both tips channels are offered as icons under an empty list.
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ListView list = (ListView) courses.findViewById(R.id.list_view);
        // The second icon exists only once the courses have loaded, so its presence is what the
        // test waits for.
        StubServer.await(() -> courses.findViewById(R.id.course_icon1) != null);
        // Nothing is subscribed yet, so the list has no rows.
        assertEquals(0, list.getAdapter().getCount());

        // A plain course is subscribed at once and moves into the list with its latest tip.
        courses.findViewById(R.id.course_icon0).performClick();
        StubServer.await(() -> list.getAdapter().getCount() == 1);
        // The row shows the course's latest tip.
        assertEquals("Take folic acid every day", text(list.getAdapter().getView(0, null, list), R.id.shortnews_content));

        // A course by the baby's age first asks for the birth date; nothing is sent until it is given.
        courses.findViewById(R.id.course_icon0).performClick();
        // icon0 is clicked again. The plain course left the icons when it was subscribed, so the
        // dated course is now first, and its click opens a dialog instead of subscribing.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle the list still holds one row, so nothing was subscribed while the dialog
        // is open.
        assertEquals(1, list.getAdapter().getCount());
        // Committing the dialog goes on with the subscription.
        ask.findViewById(R.id.commit).performClick();
        StubServer.await(() -> list.getAdapter().getCount() == 2);

        // The server kept both: a fresh list shows them.
        CourseListActivity again = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ListView list2 = (ListView) again.findViewById(R.id.list_view);
        // A new screen loads the subscriptions from the server and shows both.
        StubServer.await(() -> list2.getAdapter().getCount() == 2);
    }

    @Test
    public void aChannelWithNoNewsShowsItsEmptyStateAfterAFailedFirstLoad() throws Exception {
        // A one-element array lets the test change the route's behaviour from outside the lambda.
        boolean[] down = {true};
        server.route("GET /api/info_channel/3/news/", call -> {
            // While down, the route answers with status 503.
            if (down[0]) throw new ApiStubServer.Status(503, "down");
            return "[]";
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelInfoListActivity.class)
                .putExtra("channelId", 3).putExtra("channelName", "Pregnancy tips");
        ChannelInfoListActivity news = Robolectric.buildActivity(ChannelInfoListActivity.class, intent).setup().get();
        // The first load fails, and the loading tip shows the failure text.
        StubServer.await(() -> text(news, R.id.loading_tip).equals(news.getString(R.string.list_history_failed)));

        // Tapping the error retries; the channel has no articles yet.
        down[0] = false;
        // The route now answers with an empty array, and the tap on the empty view loads again.
        news.findViewById(R.id.empty_view).performClick();
        // The tip changes to the screen's no-content text rather than the failure text.
        StubServer.await(() -> text(news, R.id.loading_tip).equals("\u6682\u65e0\u8ba2\u9605\u5185\u5bb9"));
    }

    @Test
    public void shortNewsWithoutTheChannelBlockAreStillListed() throws Exception {
        // Any GET under /api/info_channel/ answers with only a short_news_list and no channel
        // block.
        server.route("GET /api/info_channel/*", call ->
                "{\"short_news_list\": [{\"id\": 701, \"content\": \"Drink water\", \"raw_content\": \"Drink water\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortNewsListActivity.class)
                .putExtra("info_channel_id", 7).putExtra("info_channel_name", "Tips");
        ShortNewsListActivity news = Robolectric.buildActivity(ShortNewsListActivity.class, intent).setup().get();
        ListView list = (ListView) news.findViewById(R.id.list_view);
        // The wait also ends when the failure text shows. So a failed load is reported by the
        // visibility check below rather than by a timeout.
        StubServer.await(() -> list.getVisibility() == View.VISIBLE
                || news.getString(R.string.list_history_failed).equals(text(news, R.id.loading_tip)));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The single item's content is shown in its row.
        assertEquals("Drink water", text(list.getAdapter().getView(0, null, list),
                R.id.short_news_item_content));
    }
}
