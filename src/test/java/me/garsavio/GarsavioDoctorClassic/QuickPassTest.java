/*
 * Walks the quick pass invite flow: the main page loads this device's invite code, the guide is
 * opened and swiped to its last page, and the SMS and share actions are checked for that code.
 * Swipes are built by hand as touch events on the guide area, and each page turn is checked by the
 * area's left margin, which moves by one screen width per page. Both screens ask the server for
 * the code, which is why the guide's code must equal the one read first.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.garsavio.GarsavioDoctorClassic.Activities.QuickPass.QuickPassGuideActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.QuickPass.QuickPassMainActivity;

/**
 * From the quick pass page the user opens the guide and slides through its pages; the
 * stand-in gives this device one invite code, shown on the last page and on the quick pass page,
 * and the SMS and share actions carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPassTest {
    @Rule
    public final StubServer server = new StubServer();

    /**
     * Builds a single-pointer event at height 100 with no meta state and recycles it after
     * dispatch, as MotionEvent.obtain requires.
     */
    private static void touch(View area, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        area.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void guideSlidesToTheInviteCodeThatSmsAndShareCarry() throws Exception {
        QuickPassMainActivity main = Robolectric.buildActivity(QuickPassMainActivity.class).setup().get();
        // The code arrives asynchronously, so an empty text means it has not loaded yet.
        StubServer.await(() -> !Views.text(main, R.id.invite_code).isEmpty());
        String code = Views.text(main, R.id.invite_code);

        main.findViewById(R.id.quick_pass_guide).performClick();
        QuickPassGuideActivity guide = Robolectric.buildActivity(QuickPassGuideActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View area = guide.findViewById(R.id.guide_area);
        // A page is one screen width wide, which is the step the margin moves per swipe.
        int width = area.getResources().getDisplayMetrics().widthPixels;
        for (int page = 1; page <= 2; page++) {
            // Each swipe drags left from x 300 to x 200, 100 pixels, which turns one page forward.
            touch(area, MotionEvent.ACTION_DOWN, 300);
            touch(area, MotionEvent.ACTION_MOVE, 250);
            touch(area, MotionEvent.ACTION_MOVE, 200);
            touch(area, MotionEvent.ACTION_UP, 200);
            // After page p the margin is -p times the width: -width after the first swipe, -2
            // times the width after the second.
            int left = -page * width;
            StubServer.await(() -> ((LinearLayout.LayoutParams) area.getLayoutParams()).leftMargin == left);
        }
        // the second ask from this device gets the same code
        StubServer.await(() -> code.equals(Views.text(guide, R.id.invite_code)));
        // Reaching the last page leaves the guide open.
        assertFalse(guide.isFinishing());

        main.findViewById(R.id.invite_sms).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(code));
        main.findViewById(R.id.invite_share).performClick();
        // Share goes through a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
