/*
 * Walks the app from the launcher intent. Each pass builds the started activity through setup,
 * idles it in real time, takes the next activity it started, prints and draws the screen, and
 * pages any ViewPager to its end. If the screen started nothing by itself, tapping iv_begin on
 * that last page supplies the next intent. The walk stops when there is no next intent or after
 * six screens, and it passes only if a MainActivity was among them.
 */
package com.dordavex.gamebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordavex.gamebox.activity.MainActivity;
import com.dordavex.gameinfo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: run with -Dtest=StartApp). Robolectric is the host: the
 * backend stand-in runs, the launcher intent's screen starts with the manifest check on, and each
 * screen it leads to is started in turn; a guide is paged to its end and its start button tapped.
 * Each screen's title and the texts on screen are printed and its window drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        // With the check on, Robolectric throws on startActivity for an activity the manifest does
        // not declare, so a missing entry fails the run.
        shadowOf(MyApplication.getInstance()).checkActivities(true);
        Intent next = MyApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getInstance().getPackageName());
        boolean main = false;
        // The cap of six ends the walk even if screens keep starting one another.
        for (int n = 1; next != null && n <= 6; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            main |= activity instanceof MainActivity;
            idle(3000);
            // getNextStartedActivity removes the intent it returns, so this one reflects only what
            // the screen started during setup and the idle.
            next = shadowOf(activity).getNextStartedActivity();
            show(n, activity);
            View begin = lastGuidePage(activity);
            // The tap is tried only when the screen started nothing by itself and has an iv_begin
            // view.
            if (next == null && begin != null) {
                begin.performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        assertTrue("the launcher leads to the main screen", main);
    }

    private static View lastGuidePage(Activity activity) {
        ViewPager pager = (ViewPager) first(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null) {
            return null;
        }
        // Jumps to the last page, where the walk looks for the start button; the short idle lets
        // the page change run.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(200);
        // Returns null when the screen has no iv_begin, which leaves next unchanged.
        return activity.findViewById(R.id.iv_begin);
    }

    private static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the support action bar's title when there is one, otherwise the activity title.
        CharSequence title = activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        // Keeps the texts in the order they are first met and drops repeats.
        Set<String> texts = new LinkedHashSet<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + title);
        System.out.println("   " + String.join(" | ", texts));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Draws at the decor's laid-out size; Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Screen 2 of type MainActivity is written as 2-MainActivity.png.
        File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png);
    }

    private static void collect(View view, Set<String> texts) {
        // An invisible or gone view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false for a view that is fully clipped or off screen, so only
        // texts actually showing are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // Searches depth-first, parent before children, and returns the first match; a view that
        // is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Runs on wall-clock time: each pass advances the looper clock 20 ms and sleeps 20 ms, so
        // background work and posted delays both progress; 3000 ms gives at most about 150 passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of failing the walk.
                return;
            }
        }
    }
}
