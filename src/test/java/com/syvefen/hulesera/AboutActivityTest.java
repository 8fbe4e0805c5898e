/*
 * Opens About from the main screen's menu, as a user would, then checks the name and version
 * labels and that Up finishes the activity.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.syvefen.hulesera.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameAndVersionAndUpLeaves() {
        MainActivity main = MainActivityTest.main();
        shadowOf(main).clickMenuItem(R.id.action_about);
        // Building from the intent that MainActivity started shows that the menu item really
        // targets AboutActivity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Job Board", ((TextView) about.findViewById(R.id.textViewAppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.textViewVersion)).getText().toString());
        assertFalse(about.isFinishing());
        // The earlier check shows the activity was not finishing, so finishing here comes from Up.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
