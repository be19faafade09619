/*
 * Tests the about screen. It is opened through drawer entry 5 and sends its screen hit. Its two
 * buttons start views of the Google+ and Twitter links, and pausing finishes it.
 */
package com.miletro.longshadow;

import com.miletro.longshadow.activity.AboutDev;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutDevTest extends AppTest {

    @Test
    public void buttonsOpenTheDevelopersPagesAndPauseCloses() {
        // The activity is built with the intent that the drawer tap started.
        ActivityController<AboutDev> controller = Robolectric.buildActivity(AboutDev.class, tapDrawerEntry(startMain(), 5)).setup();
        AboutDev about = controller.get();
        assertScreenHit("AboutDev-Activity");
        about.findViewById(R.id.gplus_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // Twitter tap's intent.
        assertEquals(about.getString(R.string.gplus_link), shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.twitter_button).performClick();
        assertEquals(about.getString(R.string.twitter_link), shadowOf(about).getNextStartedActivity().getDataString());

        controller.pause();
        assertTrue(about.isFinishing());
    }
}
