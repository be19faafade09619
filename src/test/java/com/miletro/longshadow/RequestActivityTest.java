/*
 * Robolectric tests of the icon-request screen with four extra launcher apps installed, two of
 * them listed in the pack's appfilter. They check four things. Only launcher components that the
 * appfilter lacks are listed, sorted by label without regard to case. Submitting builds a send
 * intent, a zip and an appfilter.xml under saveLocation for just the selected apps. Nothing is
 * built when nothing is selected. The Up button finishes the screen.
 */
package com.miletro.longshadow;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.miletro.longshadow.activity.RequestActivity;
import com.request.manager.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File saveLocation = new File(Environment.getExternalStorageDirectory(), "LongShadow/.icon_request");

    @Before
    public void installedFromAStoreWithSomeApps() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Covered by res/xml/appfilter.xml:
        installLauncherApp("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        installLauncherApp("com.whatsapp", "com.whatsapp.Main", "WhatsApp");
        // Not covered:
        installLauncherApp("org.example.notes", "org.example.notes.Notes", "Notes");
        // The lower-case label tests the sort: with compareToIgnoreCase "camera" comes before
        // "LongShadow", while a case-sensitive order would put it last.
        installLauncherApp("org.example.camera", "org.example.camera.Camera", "camera");
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((AppInfo) list.getAdapter().getItem(i)).getLabel());
        }
        return labels;
    }

    @Test
    public void listsTheUncoveredAppsAndMailsARequestForTheSelectedOnes() throws Exception {
        RequestActivity request = open(4, RequestActivity.class);
        assertScreenHit("Request-Activity");
        ListView list = request.findViewById(R.id.appList);
        // Contacts and WhatsApp are dropped as covered; the app's own launcher entry, LongShadow,
        // is not in the appfilter and so sits between camera and Notes.
        assertEquals(Arrays.asList("camera", "LongShadow", "Notes"), labels(list));

        // Clicks positions 0 and 2, which are camera and Notes, and leaves LongShadow at 1
        // unselected; the view argument is null.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        assertTrue(((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
        assertFalse(((CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());

        assertTrue(shadowOf(request).clickMenuItem(R.id.submitButton));
        assertEquals(request.getString(R.string.building_request), ShadowToast.getTextOfLatestToast());
        // The request is built off the main thread, so the test waits until a started activity is
        // queued; peek leaves it in place for getNextStartedActivity to take.
        idleUntil(() -> shadowOf(request).peekNextStartedActivity() != null);
        Intent email = shadowOf(request).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {request.getString(R.string.dev_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[LongShadow] App Icon Request", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // Each selected app adds its label, its flattened component and a blank line, in list
        // order; startsWith lets device details follow, and body is the failure message.
        assertTrue(body, body.startsWith("These apps are missing on my phone:\n\ncamera\norg.example.camera/org.example.camera.Camera\n\n"
                + "Notes\norg.example.notes/org.example.notes.Notes\n\n"));
        assertFalse(body.contains("LongShadow\n"));

        File zip = new File(saveLocation, "IconRequest.zip");
        assertEquals(zip.getPath(), ((android.net.Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        try (ZipFile entries = new ZipFile(zip)) {
            // The three entries are two icons plus appfilter.xml; an icon is named after its
            // package with dots turned to underscores, so org.example.camera gives
            // org_example_camera.png.
            assertEquals(3, entries.size());
            assertTrue(entries.getEntry("org_example_camera.png") != null && entries.getEntry("org_example_notes.png") != null);
        }
        String appfilter = new String(java.nio.file.Files.readAllBytes(new File(saveLocation, "appfilter.xml").toPath()), "UTF-8");
        assertTrue(appfilter, appfilter.contains(
                "<item component=\"ComponentInfo{org.example.notes/org.example.notes.Notes}\" drawable=\"org_example_notes\" />"));
    }

    @Test
    public void appfilterCoversByComponentNotByPackage() {
        // This adds a second activity of a package that already has a covered activity. It must be
        // listed while WhatsApp's Main stays hidden, because the appfilter matches whole
        // components.
        installLauncherApp("com.whatsapp", "com.whatsapp.Camera", "WhatsApp Camera");
        RequestActivity request = open(4, RequestActivity.class);
        assertTrue(labels(request.findViewById(R.id.appList)).contains("WhatsApp Camera"));
        assertFalse(labels(request.findViewById(R.id.appList)).contains("WhatsApp"));
    }

    @Test
    public void nothingSelectedBuildsAndSendsNothing() throws Exception {
        RequestActivity request = open(4, RequestActivity.class);
        shadowOf(request).clickMenuItem(R.id.submitButton);
        // No intent ever comes in this case, so the test waits for the request code to log under
        // its tag, after which the outcome is settled.
        idleUntil(() -> !ShadowLog.getLogsForTag("RequestManager").isEmpty());
        assertNull(shadowOf(request).getNextStartedActivity());
        assertFalse(saveLocation.exists());
    }

    @Test
    public void upFinishes() {
        RequestActivity request = open(4, RequestActivity.class);
        shadowOf(request).clickMenuItem(android.R.id.home);
        assertTrue(request.isFinishing());
    }
}
