package com.velsania.yuwan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.server.ApiServer;
import com.velsania.yuwan.server.Store;
import com.velsania.yuwan.util.SharedPrefsUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the API server stand-in (one per JVM, started before the application is created, as the
 * app's start does), and a way to let the main looper run until the app's network answers have come back.
 */
public abstract class AppTestBase {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    /**
     * ButterKnife takes one click a frame: it re-enables clicks with a main-looper post, which a looper reset between
     * tests drops, so a test would find later clicks ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static ApiServer server() {
        return AppSession.server;
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void idleUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Lets pending answers arrive and layout frames run: at least 0.7 s, then until the server has been quiet a while. */
    protected static void settle() {
        for (int i = 0; i < 300; i++) {
            // the clock moves 0.5 s as before; past that, waiting for late answers doesn't move it
            if (i < 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            else shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (i >= 9 && System.nanoTime() - server().lastAnswer > 300_000_000L) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The route of the activity the app started last, or null. */
    protected static String nextRoute() {
        Intent i = nextStarted();
        return i == null ? null : i.getDataString();
    }

    /** A tap that the view handles, and the main looper run after it. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app token that YuwanApplication fetches at start (the Retrofit API refuses calls without it). */
    protected static void awaitAppToken() {
        idleUntil("app token", () -> !SharedPrefsUtils.getValue("TOKEN", "").isEmpty());
    }

    /** Signs the seeded demo user (id 1000, 13800000000 / 123456) in, as a successful login leaves the app. */
    protected static Store.User signInDemoUser() {
        return signIn(server().store.users.get(1000));
    }

    /** Signs a server user in: the app's auth saved, its profile fetched and saved as login does. */
    protected static Store.User signIn(Store.User u) {
        GlobalConfig.saveAuth(server().store.newSession(u));
        RequestCenter.requestProfile();
        idleUntil("profile", () -> GlobalConfig.getUserBean() != null && GlobalConfig.getUserBean().getId() == u.id);
        return u;
    }
}
