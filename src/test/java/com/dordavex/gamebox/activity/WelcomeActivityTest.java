/*
 * Drives the launcher screen WelcomeActivity under Robolectric and checks which screen it opens
 * next. The route depends on three things: whether the app was opened before, whether the launcher
 * is its task's root, and what gamedisplay value is stored. setUp calls StandIn.start() before
 * each test. launch builds the launcher, waits until it finishes and returns the class of the
 * activity it started. The single test runs its steps in a fixed order, because each launch
 * depends on the preferences the previous step left behind.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.activity.IntroGrideActivity;
import com.dordavex.gameintro.activity.IntroMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** Starts the launcher (as its task's root or over another screen); the screen it opens. */
    private static String launch(boolean taskRoot) throws Exception {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
        // Task-root status is set on the unstarted activity so that it is already in place when
        // setup() runs the lifecycle.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        WelcomeActivity welcome = controller.setup().get();
        // The launcher finishes once it has started its next screen, so the started intent is read
        // only after isFinishing turns true.
        StandIn.idleUntil(welcome::isFinishing);
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensTheGuideAndLaterStartsPassIt() throws Exception {
        assertEquals(GuideActivity.class.getName(), launch(true));
        // The first launch stores gamedisplay "1", and that value decides the routes checked
        // below.
        assertEquals("1", PreferenceStore.getPreference("gamedisplay", ""));
        // The first-open flag is cleared asynchronously, so the test waits for it before launching
        // again.
        StandIn.idleUntil(() -> !(Boolean) PreferenceStore.getPreference("first_time_open", true));
        assertEquals(IntroGrideActivity.class.getName(), launch(false));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.iv_begin).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Once the guide has been passed, a root launch goes to MainActivity, while a launch over
        // another screen goes to IntroMainActivity.
        assertEquals(MainActivity.class.getName(), launch(true));
        assertEquals(IntroMainActivity.class.getName(), launch(false));
    }
}
