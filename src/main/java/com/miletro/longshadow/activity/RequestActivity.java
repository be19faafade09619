/*
 * Lists installed apps that need icons and sends an icon request for them. onCreate configures the
 * shared RequestManager (email target, subject, save folder and output options), loads the apps,
 * and shows them through an InstalledAppsAdapter, with a RequestItemClickListener handling taps.
 * The submit menu item gives the activity to the manager and starts the send in the background.
 */
package com.miletro.longshadow.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.request.manager.RequestManager;
import com.request.manager.RequestSettingsBuilder;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;

import java.util.List;

public class RequestActivity extends AppCompatActivity {
    private RequestManager connector;
    List missingApps;
    InstalledAppsAdapter appAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        connector = RequestManager.getInstance(this);
        // Settings are applied before loadApps, so the load and any later request use this email
        // and these output options. Files go to a hidden .icon_request folder inside a folder
        // named by app_name at the root of external storage.
        connector.setSettings(new RequestSettingsBuilder()
                            .emailAddress(getResources().getString(R.string.dev_email))
                            .emailSubject("[LongShadow] App Icon Request")
                            .emailPrecontent("These apps are missing on my phone:\n\n")
                            .saveLocation(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/.icon_request")
                            .compressFormat(RequestManager.DEFAULT_FORMAT)
                            .appendInformation(true)
                            .createAppfilter(true)
                            .createZip(true)
                            .build());
        connector.loadApps();
        // The adapter is given this list from the manager directly.
        missingApps = connector.getApps();
        ListView appList = (ListView)findViewById(R.id.appList);
        appAdapter = new InstalledAppsAdapter(this, this, missingApps);
        appList.setAdapter(appAdapter);
        appList.setOnItemClickListener(new RequestItemClickListener(this));

        Tracker mTracker = MyApplication.getTracker();
        if (mTracker != null) {
            mTracker.setScreenName("Request-Activity");
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Request")
                         .setAction("Request-OnCreate")
                         .setLabel("Request Activity Opened")
                         .build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.request, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.submitButton:
                // The manager receives this activity before the asynchronous send starts. The
                // toast appears immediately and does not wait for the request to be built.
                connector.setActivity(this);
                connector.sendRequestAsync();
                Toast.makeText(this, getString(R.string.building_request), Toast.LENGTH_LONG).show();
                return true;
            // The toolbar's home button closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
