/*
 * Tests the all-icons screen opened from drawer entry 2. It checks for four category tabs and that
 * a tab tap switches the pager to that category's icons. It also checks that the tab strip follows
 * the current page and that Up leads to the main activity.
 */
package com.miletro.longshadow;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.GridView;
import android.widget.TextView;

import com.miletro.longshadow.activity.AllIcons;
import com.miletro.longshadow.activity.MainActivity;
import com.miletro.longshadow.util.PagerSlidingTabStrip;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllIconsTest extends AppTest {

    @Test
    public void aTabPerCategoryShowsThatCategorysIcons() {
        AllIcons allIcons = open(2, AllIcons.class);
        assertScreenHit("AllIcons-Activity");
        PagerSlidingTabStrip tabs = allIcons.findViewById(R.id.tabs);
        ViewPager pager = allIcons.findViewById(R.id.pager);
        // One tab per category array in IconsPagerAdapter.
        assertEquals(4, tabs.getChildCount());
        assertEquals("Games", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        // Runs pending main-looper work so the page switch and its fragment are done before the
        // checks.
        settle();
        assertEquals(2, pager.getCurrentItem());
        // FragmentPagerAdapter tags each page's fragment with the pager's id and the position,
        // here position 2.
        GridView icons = (GridView) allIcons.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
        assertEquals(2, icons.getAdapter().getCount());
        // Item ids are drawable resource ids, so the first Games icon is matched by its drawable
        // name.
        assertEquals(allIcons.getResources().getIdentifier("com_rovio_angrybirds", "drawable", allIcons.getPackageName()),
                icons.getAdapter().getItemId(0));
    }

    @Test
    public void theTabOfThePageShownIsMarked() {
        AllIcons allIcons = open(2, AllIcons.class);
        PagerSlidingTabStrip tabs = allIcons.findViewById(R.id.tabs);
        // Before any change, page 0 is shown and its tab marked.
        assertTrue(tabs.getChildAt(0).isSelected());
        ((ViewPager) allIcons.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Without smooth scrolling the selection changes at once, so exactly tab 3 must be
        // selected.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3, tabs.getChildAt(i).isSelected());
        }
    }

    @Test
    public void upLeadsToMain() {
        // Robolectric carries out no navigateUpTo; what it would navigate to is the manifest's parent.
        AllIcons allIcons = open(2, AllIcons.class);
        // The action bar must show the Up arrow.
        assertTrue((allIcons.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), allIcons.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
