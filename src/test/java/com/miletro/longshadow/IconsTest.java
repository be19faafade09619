/*
 * Tests the icon picker. Opened by a launcher's ACTION_PICK_ICON intent, it lists eight icons and
 * returns the tapped one as a Bitmap extra. A tapped item that yields no icon cancels the pick.
 * Opened without that intent, a tap leaves it running with no result.
 */
package com.miletro.longshadow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.miletro.longshadow.activity.Icons;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IconsTest extends AppTest {
    /**
     * The pick intent as a launcher sends it, limited to this app's package; pickWith resolves the
     * activity from it.
     */
    private static final Intent PICK = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON")
            .setPackage("com.miletro.longshadow");

    private static Icons pickWith(Intent intent) {
        // The launcher finds the picker by the manifest's intent filter.
        Intent resolved = new Intent(intent).setClassName("com.miletro.longshadow",
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(Icons.class, resolved).setup().get();
    }

    @Test
    public void aLauncherPickGetsTheTappedIconBack() {
        Icons icons = pickWith(PICK);
        assertScreenHit("Icons-Activity");
        GridView grid = icons.findViewById(R.id.icon_grid);
        assertEquals(8, grid.getAdapter().getCount());
        // Tapping item 6 must finish the activity with RESULT_OK and the icon in the "icon" extra.
        grid.performItemClick(null, 6, 6);
        assertTrue(icons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(icons).getResultCode());
        Bitmap icon = shadowOf(icons).getResultIntent().getParcelableExtra("icon");
        // The returned bitmap is 96 px wide, so (48, 48) is its centre pixel, which must match one
        // exact colour.
        assertEquals(96, icon.getWidth());
        assertEquals(0xFF00897B, icon.getPixel(48, 48));
    }

    @Test
    public void aPickWithoutAnIconIsCancelled() {
        Icons icons = pickWith(PICK);
        GridView grid = icons.findViewById(R.id.icon_grid);
        // A string adapter gives the activity nothing it can return as an icon.
        grid.setAdapter(new ArrayAdapter<>(icons, android.R.layout.simple_list_item_1, new String[] {"not an icon"}));
        grid.performItemClick(null, 0, 0);
        assertTrue(icons.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(icons).getResultCode());
    }

    @Test
    public void openedOtherwiseTapsDoNothing() {
        // Built with no intent, so the activity is not answering a pick.
        Icons icons = Robolectric.buildActivity(Icons.class).setup().get();
        ((GridView) icons.findViewById(R.id.icon_grid)).performItemClick(null, 0, 0);
        assertFalse(icons.isFinishing());
        assertNull(shadowOf(icons).getResultIntent());
    }
}
