/*
 * Starts the app under Robolectric from its manifest launcher, then walks a phone-sized screen
 * through the start guide, the four tabs and the screens their entries open, checking each
 * screen's layout along the way. Every step goes through open, which calls touch and then checks
 * any dialog or activity the touch produced. touch sends a real down/up at the view's centre and
 * learns whether the click landed through an accessibility delegate. assertUsable waits for
 * progress bars to disappear, then walks the view tree with check, which records problems in the
 * shared FAULTS set instead of failing at once. The walk asserts FAULTS empty only at its end, so
 * one run lists every fault it found.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;


import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import me.garsavio.GarsavioDoctorClassic.Activities.IndexActivity2;
import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.SearchKnowledgeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.StartGuideActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.MediaCenterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity;


/**
 * Starts the app the way Android does, from its manifest's launcher, with the API stand-in
 * running, and prints what the screen shows. Also the README's command to run the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * As a JUnit rule the server is set up before and torn down after each test method in this
     * class.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void launcherStartsWithApplicationAndWelcomeLayout() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue("Application from the manifest", app instanceof GarsavioDoctor);
        // The launcher is resolved from the package manager, so the test follows whatever activity
        // the manifest marks as launcher; asSubclass fails the test if that class is not an
        // Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so its content view
        // is laid out before the checks below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("me.garsavio.GarsavioDoctorClassic.Activities.WelcomeActivity", launcher.getName());
        View content = activity.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content).getChildCount() > 0);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(content, "  ");
    }

    /**
     * On a phone of 360 x 740 dp, from the launcher through the guide to the tab host, each tab,
     * and the screens and dialogs its entries open by touch (and one more touch into those): every
     * control and text on them has a size, lies on the screen (or in a scroller), and a touch on
     * its place reaches it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walkFromTheStartOnAPhone() throws Exception {
        AccountTest.resetSingletons();
        StartGuideActivity guide = Robolectric.buildActivity(StartGuideActivity.class,
                StartFlowTest.launchAndWaitForNext()).setup().get();
        // a touch on each guide page turns to the next; the last opens the tab host
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vPager);
        Activity opened = guide;
        // Each pass checks the current page, then touches the child whose left edge equals the
        // pager's scrollX, which is the page currently shown; if no child matches, opened keeps
        // its previous value.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            assertUsable(guide);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    opened = open(guide, pager.getChildAt(i));
                    break;
                }
            }
        }
        assertTrue("the last guide page opens the tab host", opened instanceof TabHostActivity);
        TabHostActivity tabs = (TabHostActivity) opened;
        // tabIds, tabActivities and entries are parallel arrays indexed by tab, so all three must
        // keep the same order and length.
        int[] tabIds = {R.id.navigation_ask_doc_layout, R.id.navigation_search_knowledge_layout,
                R.id.navigation_subscribe_layout, R.id.navigation_user_center_layout};
        // Robolectric runs no embedded tab activity: each is started as its tab starts it
        Class<?>[] tabActivities = {IndexActivity2.class, SearchKnowledgeActivity.class,
                MediaCenterActivity.class, UserCenterActivity.class};
        int[][] entries = {{R.id.index_clinic_layout_1, R.id.search_btn},
                {R.id.search_layout, R.id.symptom_layout, R.id.disease_lib_layout, R.id.drug_layout,
                        R.id.checkup_layout, R.id.nearby_hospital_layout, R.id.nearby_drugstore_layout},
                {R.id.navigation_right_button},
                {R.id.login, R.id.register, R.id.quick_pass_area, R.id.suggest_cell,
                        R.id.garsavio_team_cell, R.id.statement_cell, R.id.other_apps_cell, R.id.common_problem}};
        for (int tab = 0; tab < tabIds.length; tab++) {
            touch(tabs, tabs.findViewById(tabIds[tab]));
            // The selected index must equal the position in tabIds, so tabIds must follow the tab
            // host's own tab order.
            assertEquals(tab, ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTab());
            assertUsable(tabs);
            Activity shown = Robolectric.buildActivity(tabActivities[tab].asSubclass(Activity.class)).setup().get();
            assertUsable(shown);
            ViewGroup newsTabs = shown.findViewById(R.id.news_tab);
            // the news tabs, the shown one (disabled) last
            for (int i = newsTabs == null ? -1 : newsTabs.getChildCount() - 1; i >= 0; i--) {
                touch(shown, newsTabs.getChildAt(i));
            }
            for (int id : entries[tab]) {
                opened = open(shown, shown.findViewById(id));
                // one touch further: the first row of the opened screen's list, else its first control
                View root = opened.getWindow().getDecorView();
                // When open returns shown, nothing new was opened and no further touch is made; an
                // opened screen prefers a clickable list row and falls back to the first clickable
                // view that is not navigation_left_button.
                View next = opened == shown ? null : first(root, LauncherTest::firstRow);
                if (opened != shown && next == null) {
                    next = first(root, view -> view.hasOnClickListeners()
                            && view.getId() != R.id.navigation_left_button ? view : null);
                }
                if (next != null) {
                    open(opened, next);
                }
            }
        }
        // All recorded faults are joined into the failure message, one per line.
        assertTrue(String.join("\n", FAULTS), FAULTS.isEmpty());
    }

    /** Touches the view and checks the screen or dialog it opens; returns the screen it opened, or the same one. */
    static Activity open(Activity from, View view) {
        // The dialog is compared with the one latest before the touch, so an older dialog is not
        // checked again as if this touch had opened it.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(from, view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            assertUsable(dialog.getWindow().getDecorView(), "dialog of " + from.getClass().getSimpleName());
            dialog.dismiss();
        }
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity is followed only once; an intent with no component counts as nothing opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return from;
        }
        try {
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            assertUsable(opened);
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A touch, down and up, on the middle of the view where it shows; it must reach that view. */
    static void touch(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        // With immediate set, enclosing scrollers jump so the view is in view before its position
        // is read; the idle applies the resulting layout.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates: a view at (20,100) of 200x48
        // px is touched at (120,124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        String name = describe(view);
        assertTrue(name + " on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        boolean[] reached = new boolean[1];
        // View.performClick sends TYPE_VIEW_CLICKED through sendAccessibilityEvent, which this
        // delegate intercepts; the one-element array lets the anonymous class set the flag.
        View.AccessibilityDelegate delegate = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                reached[0] |= eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        };
        view.setAccessibilityDelegate(delegate);
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and are 50 ms apart, so the view sees a tap rather than a
        // drag or long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a second of frames, as a user waits before the next touch: page turns settle as they are drawn
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 50 frames of 20 ms advance the looper clock by one second, and each draw lets animations
        // such as a page turn progress.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(screen);
        }
        // The delegate is removed before the assertion, so it does not stay on the view when the
        // assertion fails.
        view.setAccessibilityDelegate(null);
        assertTrue("a touch on " + name + " reaches it", reached[0]);
    }

    /** What the walk found: controls and texts that are 0 px or off the screen. */
    private static final java.util.Set<String> FAULTS = new java.util.LinkedHashSet<>();

    static void assertUsable(Activity activity) {
        // up to 3 s for what the screen loads from the stand-in: until no progress bar shows
        shadowOf(Looper.getMainLooper()).idle();
        // The loop ends when no progress bar shows or after 3 s of wall-clock time; each round
        // sleeps 50 ms of real time, so other threads can deliver data, and advances the looper
        // clock by 50 ms.
        for (long end = System.currentTimeMillis() + 3000;
                loading(activity.getWindow().getDecorView()) && System.currentTimeMillis() < end; ) {
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertUsable(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Each control or text shown has a size and, outside a scroller, lies on the screen. */
    static void assertUsable(View root, String screen) {
        Rect screenRect = new Rect(0, 0, root.getWidth(), root.getHeight());
        assertTrue(screen + " has a size", root.getWidth() > 0 && root.getHeight() > 0);
        // The root starts outside any scroller, so its descendants are held to the screen bounds.
        check(root, screen, screenRect, false);
    }

    private static void check(View view, String screen, Rect screenRect, boolean scrolled) {
        // Invisible and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views a user would notice are checked: those with a click listener, non-empty text
        // or an image drawable.
        boolean shows = view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (shows && !(view instanceof ViewGroup)) {
            String name = screen + ": " + describe(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                FAULTS.add(name + " is 0 px");
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Below a scroller the bounds test is skipped, since scrolled content may lie outside
            // the screen; otherwise a view at x=1000 of width 200 in a 1080-px-wide root ends at
            // 1200 and is recorded.
            if (!scrolled && !screenRect.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
                FAULTS.add(name + " is off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            // Once true, the scroller flag stays true for the entire subtree below it.
            boolean scroller = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), screen, screenRect, scroller);
            }
        }
    }

    /**
     * True as soon as any ProgressBar in the tree is shown; isShown also requires all its
     * ancestors to be visible.
     */
    private static boolean loading(View view) {
        if (view instanceof android.widget.ProgressBar) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    /** The first row of a list that takes a touch, past the list's header rows, or null. */
    private static View firstRow(View view) {
        // Only a ListView with an item-click listener qualifies, since a row touch does nothing
        // without one.
        if (!(view instanceof android.widget.ListView) || ((android.widget.ListView) view).getOnItemClickListener() == null) {
            return null;
        }
        android.widget.ListView list = (android.widget.ListView) view;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child indexes map to adapter positions from the first visible one: with
            // firstVisiblePosition 0 and one header, child 0 is the header and child 1 is returned
            // if enabled.
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()
                    && list.getAdapter().isEnabled(position)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first shown view, in layout order, of which target makes a touch target. */
    private static View first(View view, java.util.function.Function<View, View> target) {
        // Views not shown or 0 px wide are skipped with their subtrees, so a touch target always
        // has a place to touch.
        if (!view.isShown() || view.getWidth() == 0) {
            return null;
        }
        View found = target.apply(view);
        // The search is depth-first in layout order and stops at the first match; it does not
        // descend into list children, so rows are found only through firstRow.
        for (int i = 0; found == null && view instanceof ViewGroup && !(view instanceof AbsListView)
                && i < ((ViewGroup) view).getChildCount(); i++) {
            found = first(((ViewGroup) view).getChildAt(i), target);
        }
        return found;
    }

    private static String describe(View view) {
        // View.NO_ID is -1, so only views with an assigned id get a resource name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** Prints the views on screen, with the text of those that show text. */
    static void print(View view, String indent) {
        // Invisible views are not printed, but their children are still visited; each level adds
        // two spaces of indent.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + describe(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
