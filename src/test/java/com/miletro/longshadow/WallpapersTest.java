/*
 * Robolectric tests of the wallpaper screen: a ViewPager with one page per wallpaper whose Apply
 * button sets the system wallpaper, and a page transformer that offsets pages and their previews
 * during a swipe.
 */
package com.miletro.longshadow;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.longshadow.activity.Wallpapers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WallpapersTest extends AppTest {

    /**
     * Finds a page's fragment by the tag format FragmentPagerAdapter uses, android:switcher:<pager
     * id>:<position>; for a page not yet created the lookup gives null and the getView call fails.
     */
    private static View page(Wallpapers wallpapers, int position) {
        Fragment fragment = wallpapers.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return fragment.getView();
    }

    @Test
    public void aPagePerWallpaperAndApplySetsIt() {
        Wallpapers wallpapers = open(3, Wallpapers.class);
        assertScreenHit("Wallpapers-Activity");
        ViewPager pager = wallpapers.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        View second = page(wallpapers, 1);
        assertEquals("Forest", ((TextView) second.findViewById(R.id.title)).getText().toString());
        Bitmap preview = ((BitmapDrawable) ((ImageView) second.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(180, preview.getWidth());
        assertEquals(0xFF2E7D32, preview.getPixel(0, 0));

        second.findViewById(R.id.apply).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(wallpapers)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The applied bitmap is 540 wide against the 180 of the preview, yet has the same first
        // pixel.
        assertEquals(540, wallpaper.getWidth());
        assertEquals(0xFF2E7D32, wallpaper.getPixel(0, 0));
    }

    @Test
    public void swipingMovesThePreviewAgainstTheSwipe() {
        Wallpapers wallpapers = open(3, Wallpapers.class);
        ViewPager pager = wallpapers.findViewById(R.id.pager);
        // Jumps to the page without smooth scrolling, so no animation has to run before the
        // offsets are read.
        pager.setCurrentItem(1, false);
        View first = page(wallpapers, 0);
        // One page off to the left: the page 20 px further for the border, its preview back by a fifth of its width.
        assertEquals(-20f, first.getTranslationX(), 0.01f);
        // Page 0 sits at position -1, so the transformer's -position * width * speed gives 0.2 *
        // width, and the page at position 0 gets no offset.
        assertEquals(0.2f * first.getWidth(), first.findViewById(R.id.image).getTranslationX(), 0.01f);
        assertEquals(0f, page(wallpapers, 1).findViewById(R.id.image).getTranslationX(), 0.01f);
    }
}
