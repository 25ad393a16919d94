/*
 * Checks that a request sent through an activity's scheduler reaches the stub server and that the
 * activity's listener gets either the parsed answer or the error. Each test builds
 * SoftwaresActivity, which sends its request on creation, and then waits on the list or the
 * loading tip, because the answer arrives asynchronously. The first test scans the list adapter
 * for a known app title. The second stops the server before the activity exists, so the very first
 * request fails and the screen must fall back to its failure tip.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctorClassic.Activities.About.SoftwaresActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.RecommendApp;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * A request of the tree, sent through an activity's scheduler, reaches the API stand-in and its
 * listener gets the parsed answer; a failing request reaches onError.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * JUnit makes a new test instance per method, so every test gets its own StubServer rule.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // As at the app's start (WelcomeActivity), the session exists before any request runs.
        SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestThroughSchedulerGetsParsedResult() throws Exception {
        SoftwaresActivity activity = Robolectric.buildActivity(SoftwaresActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The list becomes visible only once the answer has been parsed, so reading the adapter
        // earlier could see no items.
        StubServer.await(() -> list.getVisibility() == View.VISIBLE);
        boolean found = false;
        // Every row is scanned and found is OR-ed, so one matching row anywhere is enough; rows of
        // another type are passed over by the instanceof check.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            found |= item instanceof RecommendApp && "Pill reminder".equals(((RecommendApp) item).title);
        }
        assertTrue("the stand-in's app list, parsed by RecommendAppsRequest", found);
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // Stopped before the activity is built, so no request of this test can reach a server.
        server.stop();
        SoftwaresActivity activity = Robolectric.buildActivity(SoftwaresActivity.class).setup().get();
        TextView tip = (TextView) activity.findViewById(R.id.loading_tip);
        String failed = activity.getString(R.string.list_history_failed);
        // getText returns a CharSequence, so contentEquals compares its characters against the
        // failure string.
        StubServer.await(() -> failed.contentEquals(tip.getText()));
        // On failure the list stays hidden and only the tip is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.list_view).getVisibility());
    }
}
