/*
 * Runs the main screen: a navigation drawer whose item positions map to in-app fragments, other
 * activities or outside intents, plus a home fragment chosen by device type and orientation.
 * onCreate loads preferences, shows a changelog after an update, sets up the toolbar and drawer,
 * places the first home fragment and starts an asynchronous app load through RequestManager.
 * onStart and onStop add and remove this activity as that manager's load listener, and onStart
 * also shows a promotion dialog at most once. When a load finishes, a BackgroundTask starts on a
 * new thread.
 */
package com.miletro.longshadow.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.request.manager.AppLoadListener;
import com.request.manager.RequestManager;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;
import com.miletro.longshadow.fragment.HomeFragment;
import com.miletro.longshadow.fragment.ListFragment;
import com.miletro.longshadow.fragment.NavigationDrawerFragment;
import com.miletro.longshadow.util.ActionLogger;
import com.miletro.longshadow.util.NavigationCallbacks;
import com.miletro.longshadow.util.PromoChecker;

import me.drakeet.materialdialog.MaterialDialog;

public class MainActivity extends AppCompatActivity implements AppLoadListener, NavigationCallbacks {

    Handler handler;
    RequestManager connector;

    private NavigationDrawerFragment drawerFragment;

    /**
     * Gets the shared RequestManager and starts loading apps asynchronously. This runs from
     * onCreate, so connector is already set when onStart registers the listener.
     */
    private void connectHelper() {
        connector = RequestManager.getInstance(this);
        connector.loadAppsAsync();
    }

    /**
     * Called from onStart, with its counterpart called from onStop, so load callbacks arrive only
     * while the activity is started.
     */
    private void registerListener() {
        connector.addAppLoadListener(this);
    }

    private void unregisterListener() {
        connector.removeAppLoadListener(this);
    }

    /**
     * Tablets always get HomeFragment. Phones get HomeFragment in landscape and ListFragment in
     * portrait, so a phone held upright opens with the list.
     */
    private Fragment createHomeFragment() {
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        int orientation = getResources().getConfiguration().orientation;
        if(isTablet) {
            return new HomeFragment();
        }
        else {
            return orientation == Configuration.ORIENTATION_LANDSCAPE ? new HomeFragment() : new ListFragment();
        }
    }

    /**
     * Each drawer position maps to one action: 0 swaps in the home fragment, 1 opens the market
     * page, 2 the icon catalogue, 3 wallpapers, 4 icon requests, 5 the about screen, 6 the
     * community page, 7 a share chooser and 8 the rating page. Any other position does nothing.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {

        if (position == 0) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.frag_fade_in, R.animator.frag_fade_out);
            // The home tag lets the fragment be found by tag later. Adding the transaction to the
            // back stack makes Back undo this replacement instead of leaving the activity.
            transaction.replace(R.id.main_container, createHomeFragment(), "home");

            transaction.addToBackStack(null).commit();
        }
        else if (position == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.app_market))));
        }
        else if (position == 2) {
            startActivity(new Intent(this, AllIcons.class));
        }
        else if (position == 3) {
            startActivity(new Intent(this, Wallpapers.class));
        }
        else if (position == 4) {
            // When the platform reports no installer package (null), the request screen stays
            // closed and a toast explains why. Any non-null installer lets it open.
            String installer = getPackageManager().getInstallerPackageName(getPackageName());

            if (installer == null) {
                Log.e("dualshadow", "cracked");
                Toast.makeText(this, "App is not installed from Play Store, so no requests allowed.", Toast.LENGTH_SHORT).show();
            }
            else {
                Log.e("dualshadow", installer);
                Intent request_activity = new Intent(this, RequestActivity.class);
                startActivity(request_activity);
            }
        }
        else if (position == 5) {
            Intent intent = new Intent(this, AboutDev.class);
            startActivity(intent);
        }
        else if (position == 6) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData
                    (Uri.parse("https://community.example/app-community")));
        }
        else if (position == 7) {
            // Shares the link through any app that takes plain text; the chooser lets the user pick.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_link));
            startActivity(Intent.createChooser(share, "Share Via"));
        }
        else if (position == 8) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData
                    (Uri.parse(getResources().getString(R.string.market_rate))));
        }
    }

    /**
     * Progress and preload callbacks are left empty; only onAppLoaded reacts to the manager.
     */
    @Override
    public void onAppLoading(int status, int progress) { }

    @Override
    public void onAppPreload() {
    }

    @Override
    public void onAppLoaded() {
        // Each finished load starts a fresh thread for the task, keeping that work off the main
        // thread.
        new Thread(new BackgroundTask(this)).start();
    }

    SharedPreferences preferences;

    // Show changelog if the app has been updated
    void showChangelogIfUpdated() {
        // The default of 1 covers a first run, when no build number has been stored yet.
        int savedVersionCode = preferences.getInt("Build Number", 1);
        int currVersionCode = 0;
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            currVersionCode = pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: with 3 saved and 5 installed, the dialog shows and 5 is stored, so it appears
        // once per update. If the package lookup failed, currVersionCode stays 0 and nothing
        // happens.
        if(currVersionCode > savedVersionCode) {
            createChangelogDialog().show();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("Build Number", currVersionCode);
            editor.apply();
        }
    }

    /**
     * Inflates the changelog layout with the main container as parent only for layout parameters,
     * since attachToRoot is false. It then wraps the view in a dialog whose positive button is
     * handled by a ChangelogDismissListener that holds this dialog.
     */
    MaterialDialog createChangelogDialog() {
        View changelog_layout = getLayoutInflater()
                .inflate(R.layout.changelog, (FrameLayout)findViewById(R.id.main_container), false);
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(getResources().getString(R.string.changelog_title));
        dialog.setView(changelog_layout);
        dialog.setPositiveButton("GOT IT", new ChangelogDismissListener(this, dialog));
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // While a fragment tagged apply is present, Back pops every back stack state up to and
        // including the one named home, instead of the default single step.
        if (getFragmentManager().findFragmentByTag("apply") != null) {
            getFragmentManager().popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else if (drawerFragment.isDrawerOpen()) {
            ActionLogger.log(999);
            drawerFragment.closeDrawer();
        }
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences file is named by the theme_name string. It must be loaded here because
        // showChangelogIfUpdated reads it on the next line.
        preferences = getSharedPreferences(getResources().getString(R.string.theme_name), MODE_PRIVATE);
        showChangelogIfUpdated();
        setContentView(R.layout.gridview_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer fragment comes from the inflated layout, so it can only be found after
        // setContentView. setUp links it to the drawer layout and the toolbar.
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        drawerFragment.setUp(R.id.fragment_drawer, drawerLayout, toolbar);

        // The first home fragment is not put on the back stack, so Back from it leaves the
        // activity rather than showing an empty container.
        drawerFragment.getFragmentManager().beginTransaction()
            .replace(R.id.main_container, createHomeFragment(), "home").commit();

        handler = new Handler();
        connectHelper();

        Tracker mTracker = MyApplication.getTracker();
        // The installer check only changes the log line and the event label. The screen itself is
        // set up the same way either way.
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        if (installer == null) {
            Log.e("dualshadow", "cracked");
            if (mTracker != null) {
                mTracker.setScreenName("Main-Activity");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Main")
                             .setAction("Main-OnCreate")
                             .setLabel("Main Activity openned and app is not installed from Play Store")
                             .build());
            }
        } else {
            Log.e("dualshadow", installer);
            if (mTracker != null) {
                mTracker.setScreenName("Main-Activity");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Main")
                             .setAction("Main-OnCreate")
                             .setLabel("Main Activity openned")
                             .build());
            }
        }
    }

        /**
         * Uses the PREFERENCE file keyed on whether the app named by promo_popup is installed. If
         * it is installed, the dualshadowAPP flag is set to false. If it is not, the dialog shows
         * only while nodualshadowAPP is still true, and that flag is set false right after,
         * whichever button is pressed.
         */
        @Override
        public void onStart() {
            super.onStart();

            SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            if (PromoChecker.isAppInstalled(getResources().getString(R.string.promo_popup), this)) {
                if (settings.getBoolean("dualshadowAPP", true)) {
                    // commit writes synchronously, so the flag is saved before the method goes on.
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("dualshadowAPP", false).commit();
                }
            } else {
                if (settings.getBoolean("nodualshadowAPP", true)) {
                    AlertDialog.Builder promoDialog = new AlertDialog.Builder(this);
                    promoDialog.setTitle(getResources().getString(R.string.promo_popup_title));
                    promoDialog.setMessage(getResources().getString(R.string.promo_popup_message));
                    promoDialog.setIcon(R.drawable.com_miletro_dualshadow);
                    promoDialog.setNeutralButton(getResources().getString(R.string.later), new LaterClickListener(this));
                    promoDialog.setPositiveButton(getResources().getString(R.string.sure), new SureClickListener(this));
                    promoDialog.show();
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("nodualshadowAPP", false).commit();
                }
            }

            // Pairs with unregisterListener in onStop, so each started period adds the listener
            // exactly once.
            registerListener();
        }

        @Override
        public void onStop() {
            super.onStop();
            unregisterListener();
        }
}
