package com.zalrilor.onehundredpicsquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: the app as Robolectric starts it from the manifest (App.onCreate has run),
 * with the manifest's library providers started as Android would, and the singletons that outlive
 * a test's Application cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Each test starts once the launch has read Remote Config into App, and leaves no read to a later test. */
    @Before
    public void startProviders() throws InterruptedException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalrilor.onehundredpicsquiz.com.squareup.picasso");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zalrilor.onehundredpicsquiz.androidx-startup");
        awaitConfig();
    }

    @After
    public void clearSingletons() throws Exception {
        for (int i = 0; i < 500 && !App.configReceived; i++) {
            idle();
            Thread.sleep(20);
        }
        App.configReceived = false;
        for (Class<?> c : new Class<?>[] {LocalBroadcastManager.class, DatabaseHandler.class, BackendHandler.class, AdsHandler.class, PlatformHelper.class,
                SoundPlayer.class, PopScoreManager.class, MPManager.class, AdsHelper.class, BannersHelper.class,
                com.google.firebase.auth.FirebaseAuth.class, com.google.firebase.firestore.FirebaseFirestore.class,
                com.google.firebase.storage.FirebaseStorage.class, com.google.firebase.database.FirebaseDatabase.class,
                com.google.firebase.functions.FirebaseFunctions.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        FirebaseApp.clearInstancesForTest();
    }

    /** Idles until Remote Config has been read into App (since configReceived was cleared). */
    static void awaitConfig() throws InterruptedException {
        for (int i = 0; i < 500 && !App.configReceived; i++) {
            idle();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(App.configReceived);
    }

    static DatabaseHandler db() {
        return DatabaseHandler.getInstance(App.getContext());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the centre of the view: the window decides which view gets it. */
    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The activity the given one started last, built and resumed as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
