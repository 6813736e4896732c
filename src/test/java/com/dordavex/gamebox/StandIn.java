/*
 * Test helpers that start and reset BackendServer, run Robolectric's paused main looper until a
 * condition holds, read the latest toast's text and catch the errors RxJava hands to its plugin
 * handler. Work posted to the main looper runs only when a helper idles it, so tests call
 * idleUntil after anything that waits on a reply.
 */
package com.dordavex.gamebox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.gameinfo.R;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import standin.BackendServer;

/** Shared test helper: the backend stand-in (stubs/backend) and waiting for Rx results. */
public final class StandIn {

    /** Starts the backend stand-in once per JVM and puts it back to its seed state. */
    public static void start() {
        BackendServer.start();
        // Reset runs on every call, so each test starts from the seed data even though the server
        // stays up across tests.
        BackendServer.reset();
    }

    /** Runs the paused main looper until done is true; fails the test after 10 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the backend's reply to reach the screen");
            // The sleep gives background threads time between polls; done is called only on this
            // thread, after each idle.
            Thread.sleep(10);
        }
    }

    /** The text of the app's latest toast (ToastUtils' own view), or null when none was shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Collects the errors that Rx swallows (a subscriber that throws, e.g. on a destroyed view)
     * into the returned list; the caller resets RxJavaPlugins when done.
     */
    public static List<Throwable> rxErrors() {
        final List<Throwable> errors = new ArrayList<>();
        // Reset comes first because RxJava 1 refuses a second registerErrorHandler and throws
        // IllegalStateException.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        return errors;
    }
}
