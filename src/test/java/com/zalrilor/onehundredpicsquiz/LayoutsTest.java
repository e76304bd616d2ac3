/*
 * Inflates every XML layout found in the app's layout resource folder inside an AppCompatActivity
 * that is given the app theme before setup. Any runtime failure is rethrown as an assertion error
 * that names the layout.
 */
package com.zalrilor.onehundredpicsquiz;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class LayoutsTest extends AppTestCase {

    @Test
    public void everyLayoutOfTheAppInflatesUnderItsTheme() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, so both its window and the inflated
        // views resolve theme attributes from AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // Strips the four-character extension, so the file "main.xml" gives the resource name
            // "main".
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                activity.getLayoutInflater().inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout/" + name, e);
            }
        }
    }
}
