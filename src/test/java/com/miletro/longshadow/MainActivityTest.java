/*
 * Tests the main screen under Robolectric, starting with a launcher start: toolbar, nine-entry
 * drawer, and a home view whose type depends on orientation and screen width. It also covers what
 * each drawer entry starts and Back with and without an open drawer. The one-time changelog and
 * promo dialogs with their buttons, and the background app preload, are tested too. Dialogs are
 * found through ShadowDialog by their visible text, and drawer motion is driven by hand with
 * letDrawerSlide.
 */
package com.miletro.longshadow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.miletro.longshadow.activity.AboutDev;
import com.miletro.longshadow.activity.AllIcons;
import com.miletro.longshadow.activity.MainActivity;
import com.miletro.longshadow.activity.RequestActivity;
import com.miletro.longshadow.activity.Wallpapers;
import com.miletro.longshadow.fragment.HomeFragment;
import com.miletro.longshadow.fragment.ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    /**
     * Application context, used for resource strings, shared preferences and the shadowed package
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The shown dialog that holds a view with this text (a title or a button), or null. */
    private static Dialog dialogWith(String text) {
        // The isShowing filter skips dismissed dialogs that ShadowDialog still lists; the first
        // match in the order shown wins.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && viewWith(d, text) != null)
                .findFirst().orElse(null);
    }

    private static View viewWith(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT searches the dialog's whole window for text views containing the
        // string, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    @Test
    public void startsMainFromTheLauncherWithToolbarDrawerAndHomeList() {
        MainActivity main = startMain();
        // Starting the activity must have created the app's tracker.
        assertNotNull(MyApplication.getTracker());
        assertEquals("LongShadow", ((Toolbar) main.findViewById(R.id.toolbar_actionbar)).getTitle());
        AbsListView drawer = (AbsListView) main.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        // Nine entries, positions 0 to 8, with Wallpapers at 3.
        assertEquals(9, drawer.getAdapter().getCount());
        assertEquals("Wallpapers", drawer.getAdapter().getItem(3));
        Fragment home = main.getFragmentManager().findFragmentByTag("home");
        // The portrait phone default puts the list variant of HomeFragment in the home slot.
        assertTrue(home instanceof ListFragment);
        assertTrue(home.getView() instanceof ListView);
        assertScreenHit("Main-Activity");
    }

    @Test
    @Config(qualifiers = "land")
    public void homeIsAGridInLandscape() {
        Fragment home = startMain().getFragmentManager().findFragmentByTag("home");
        // In landscape the plain HomeFragment class, with its grid, is used.
        assertEquals(HomeFragment.class, home.getClass());
        assertTrue(home.getView() instanceof GridView);
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void homeIsAGridOnATablet() {
        // A smallest width of 600 dp also gets the plain HomeFragment, even in portrait.
        assertEquals(HomeFragment.class, startMain().getFragmentManager().findFragmentByTag("home").getClass());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndPages() {
        MainActivity main = startMain();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar_actionbar);
        // The toolbar's navigation button is its ImageButton child; clicking it opens the drawer
        // through the ActionBarDrawerToggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The opening slide needs frames, which Robolectric never draws.
        letDrawerSlide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Entry 1 opens the app's market page, and the tap also closes the drawer, checked after
        // its slide.
        assertEquals(app.getString(R.string.app_market), tapDrawerEntry(main, 1).getDataString());
        letDrawerSlide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Entries 2, 3 and 5 start activities by class; 6 opens a web address; 8 opens the rating
        // link.
        assertEquals(AllIcons.class.getName(), tapDrawerEntry(main, 2).getComponent().getClassName());
        assertEquals(Wallpapers.class.getName(), tapDrawerEntry(main, 3).getComponent().getClassName());
        assertEquals(AboutDev.class.getName(), tapDrawerEntry(main, 5).getComponent().getClassName());
        assertEquals("https://community.example/app-community", tapDrawerEntry(main, 6).getDataString());
        // Entry 7 starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent with the app
        // link as text.
        Intent share = tapDrawerEntry(main, 7).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_link), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.market_rate), tapDrawerEntry(main, 8).getDataString());

        Fragment before = main.getFragmentManager().findFragmentByTag("home");
        // Entry 0 starts no activity but replaces the home fragment in a transaction that is not
        // yet run, hence executePendingTransactions.
        assertNull(tapDrawerEntry(main, 0));
        main.getFragmentManager().executePendingTransactions();
        Fragment home = main.getFragmentManager().findFragmentByTag("home");
        assertTrue(home instanceof ListFragment);
        // The home slot must hold a new instance, not the old one.
        assertFalse(home == before);
    }

    @Test
    public void iconRequestNeedsAnInstaller() {
        MainActivity main = startMain();
        // Without a Play Store installer recorded, entry 4 starts nothing and only shows a toast.
        assertNull(tapDrawerEntry(main, 4));
        assertEquals("App is not installed from Play Store, so no requests allowed.", ShadowToast.getTextOfLatestToast());

        // Recording the Play Store's package as installer lets entry 4 start the request screen.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals(RequestActivity.class.getName(), tapDrawerEntry(main, 4).getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawerElseGoesBack() {
        MainActivity main = startMain();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawerLayout.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        letDrawerSlide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Closing the drawer with Back logs action 999 and leaves the activity running.
        assertTrue(ShadowLog.getLogsForTag("ActionLogger").stream().anyMatch(log -> log.msg.equals("action 999")));
        assertFalse(main.isFinishing());

        // The platform's Back first pops the fragments' back stack (Robolectric's only finishes): the
        // home list stands on none, so Back leaves at once instead of emptying the screen.
        assertFalse(main.getFragmentManager().popBackStackImmediate());
        assertNotNull(main.getFragmentManager().findFragmentByTag("home"));
        // With the drawer closed, Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void changelogShowsOnceAfterAnUpdateAndGotItClosesIt() {
        // A fresh start has no stored build number, so the changelog shows.
        startMain();
        // The library's dialog shows the changelog view in place of the title; its button marks it.
        Dialog changelog = dialogWith("GOT IT");
        viewWith(changelog, "GOT IT").performClick();
        assertFalse(changelog.isShowing());
        // After this start the preferences named by theme_name hold build number 2, so the second
        // start shows no changelog.
        assertEquals(2, app.getSharedPreferences(app.getString(R.string.theme_name), 0).getInt("Build Number", 0));

        // Clears the shadow's dialog list so only the second start's dialogs are seen.
        ShadowDialog.reset();
        startMain();
        assertNull(dialogWith("GOT IT"));
    }

    @Test
    public void noChangelogWhenTheStoredVersionIsCurrent() {
        // A stored build number of 2 counts as current and suppresses the changelog.
        app.getSharedPreferences(app.getString(R.string.theme_name), 0).edit().putInt("Build Number", 2).commit();
        startMain();
        assertNull(dialogWith("GOT IT"));
    }

    @Test
    public void promoShowsOnceWhenThePromotedAppIsMissing() {
        MainActivity main = startMain();
        // The promo is the latest dialog shown on start, an AlertDialog titled by
        // promo_popup_title.
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.promo_popup_title), String.valueOf(shadowOf(promo).getTitle()));
        // The positive button is Sure; settle lets its click run before the started intent is
        // read.
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("market://details?id=" + app.getString(R.string.promo_popup),
                shadowOf(main).getNextStartedActivity().getDataString());

        // A second start must not show the promo again.
        ShadowDialog.reset();
        startMain();
        assertNull(dialogWith(app.getString(R.string.promo_popup_title)));
    }

    @Test
    public void promoLaterClosesIt() {
        startMain();
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is Later, which only dismisses.
        promo.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertFalse(promo.isShowing());
    }

    @Test
    public void noPromoWhenThePromotedAppIsInstalled() {
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = app.getString(R.string.promo_popup);
        // With the promoted package known to the package manager, a start shows no promo.
        shadowOf(app.getPackageManager()).installPackage(promoted);
        startMain();
        assertNull(dialogWith(app.getString(R.string.promo_popup_title)));
        // The default here is true, so the check passes only if false was stored under
        // dualshadowAPP.
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("dualshadowAPP", true));
    }

    @Test
    public void preloadsAppsInTheBackgroundThenRunsBackgroundTask() throws Exception {
        // Gives the package manager one launcher app, which the request manager may list as
        // lacking an icon.
        installLauncherApp("org.example.notes", "org.example.notes.Notes", "Notes");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The preload runs on background threads, so the main looper is spun until BackgroundTask
        // has logged.
        idleUntil(() -> !ShadowLog.getLogsForTag("BackgroundTask").isEmpty());
        int uncovered = com.request.manager.RequestManager.getInstance(app).getApps().size();
        // The logged count must equal the request manager's app list size, which must be non-zero
        // with the Notes app installed.
        assertEquals(uncovered + " installed apps lack an icon", ShadowLog.getLogsForTag("BackgroundTask").get(0).msg);
        assertTrue(uncovered > 0);
        controller.stop();
    }
}
