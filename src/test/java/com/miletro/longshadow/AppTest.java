package com.miletro.longshadow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.AbsListView;

import com.miletro.longshadow.activity.MainActivity;
import com.request.manager.RequestManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: a start as the launcher makes it, a tap on a drawer entry, waiting on background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The request library's manager is one per process; each test is a new process of the app. */
    @Before
    public void newProcess() throws Exception {
        Field instance = RequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Taps the drawer's entry at that position; returns the activity it starts, if any. */
    protected static Intent tapDrawerEntry(MainActivity main, int position) {
        AbsListView entries = (AbsListView) main.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        entries.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens what the drawer's entry at that position starts, as that activity. */
    protected static <T extends Activity> T open(int position, Class<T> screen) {
        return Robolectric.buildActivity(screen, tapDrawerEntry(startMain(), position)).setup().get();
    }

    /** An app that the launcher lists, as the package manager reports it. */
    protected static void installLauncherApp(String packageName, String activity, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    protected static void assertScreenHit(String screen) {
        assertTrue(screen + " sent no hit", ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(log -> log.msg.startsWith("screen=" + screen + " ")));
    }

    /** Lets the main looper run what is due within a second: clicks, dialogs, the drawer's slide. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Frames for the drawer's slide: Robolectric draws none, and the drawer moves on each computeScroll of a draw. */
    protected static void letDrawerSlide(DrawerLayout drawerLayout) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /** Runs the main looper until done holds, while background threads do their part. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
