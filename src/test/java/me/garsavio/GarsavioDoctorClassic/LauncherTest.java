/*
 * Starts the app through the launcher intent that the package manager builds from the manifest,
 * the same entry Android uses. It then prints the resulting view tree to standard output. The test
 * checks that the Application and the launcher activity are the expected classes and that the
 * content view has children. print walks the tree depth first.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Starts the app the way Android does, from its manifest's launcher, with the API stand-in
 * running, and prints what the screen shows. Also the README's command to run the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void launcherStartsWithApplicationAndWelcomeLayout() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue("Application from the manifest", app instanceof GarsavioDoctor);
        // A null intent here means the manifest declares no launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity in the manifest", launch);
        // The class is loaded by the name in the intent's component, so the activity built is
        // whatever the manifest names.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the layout is inflated before it is inspected.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("me.garsavio.GarsavioDoctorClassic.Activities.WelcomeActivity", launcher.getName());
        View content = activity.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content).getChildCount() > 0);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(content, "  ");
    }

    /** Prints the views on screen, with the text of those that show text. */
    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views without an id have View.NO_ID (-1), so the resource name lookup runs only for
        // positive ids.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
