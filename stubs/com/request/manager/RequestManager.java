// Working replacement for an outside icon-request library that no registry serves: it lists the
// launcher apps that the icon pack's res/xml/appfilter.xml does not cover, and builds and sends an
// icon request for the selected ones (icons, an appfilter.xml, a zip, an e-mail).
package com.request.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RequestManager {
    private static final String TAG = "RequestManager";
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    private static RequestManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AppLoadListener> listeners = new CopyOnWriteArrayList<>();
    private RequestSettings settings = new RequestSettings();
    private volatile List<AppInfo> apps = new ArrayList<>();
    private Activity activity;

    private RequestManager(Context context) {
        this.context = context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setSettings(RequestSettings settings) {
        this.settings = settings;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addAppLoadListener(AppLoadListener listener) {
        listeners.add(listener);
    }

    public void removeAppLoadListener(AppLoadListener listener) {
        listeners.remove(listener);
    }

    /** The launcher apps that the last load found uncovered, sorted by label. */
    public List<AppInfo> getApps() {
        return apps;
    }

    public void loadAppsAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadApps();
            }
        }).start();
    }

    public synchronized void loadApps() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppLoadListener listener : listeners) listener.onAppPreload();
            }
        });
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        Set<String> covered = readAppfilter();
        List<AppInfo> missing = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            ResolveInfo info = found.get(i);
            ActivityInfo activityInfo = info.activityInfo;
            ComponentName component = new ComponentName(activityInfo.packageName, activityInfo.name);
            if (!covered.contains(component.flattenToString())) {
                missing.add(new AppInfo(String.valueOf(info.loadLabel(pm)), component, info.loadIcon(pm)));
            }
            final int status = i + 1;
            final int progress = status * 100 / found.size();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AppLoadListener listener : listeners) listener.onAppLoading(status, progress);
                }
            });
        }
        Collections.sort(missing, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });
        apps = missing;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppLoadListener listener : listeners) listener.onAppLoaded();
            }
        });
    }

    /** The components, as ComponentName.flattenToString gives them, of the pack's res/xml/appfilter.xml. */
    private Set<String> readAppfilter() {
        Set<String> covered = new HashSet<>();
        int id = context.getResources().getIdentifier("appfilter", "xml", context.getPackageName());
        if (id == 0) {
            return covered;
        }
        XmlResourceParser parser = context.getResources().getXml(id);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                String component = parser.getAttributeValue(null, "component");
                if (component != null && component.startsWith("ComponentInfo{") && component.endsWith("}")) {
                    ComponentName name = ComponentName.unflattenFromString(
                            component.substring("ComponentInfo{".length(), component.length() - 1));
                    if (name != null) {
                        covered.add(name.flattenToString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "appfilter.xml could not be read", e);
        } finally {
            parser.close();
        }
        return covered;
    }

    public void sendRequestAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendRequest();
                } catch (IOException e) {
                    Log.e(TAG, "The request could not be built", e);
                }
            }
        }).start();
    }

    private void sendRequest() throws IOException {
        List<AppInfo> selected = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.isSelected()) selected.add(app);
        }
        if (selected.isEmpty()) {
            Log.i(TAG, "No app selected: no request built");
            return;
        }
        File dir = new File(settings.saveLocation);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = settings.compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : settings.compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        List<File> files = new ArrayList<>();
        StringBuilder body = new StringBuilder(settings.emailPrecontent);
        StringBuilder appfilter = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (AppInfo app : selected) {
            String drawable = app.getComponent().getPackageName().replace('.', '_');
            File icon = new File(dir, drawable + extension);
            try (OutputStream out = new FileOutputStream(icon)) {
                toBitmap(app.getIcon()).compress(settings.compressFormat, 100, out);
            }
            files.add(icon);
            body.append(app.getLabel()).append('\n').append(app.getComponent().flattenToString()).append("\n\n");
            appfilter.append("    <item component=\"ComponentInfo{").append(app.getComponent().flattenToString())
                    .append("}\" drawable=\"").append(drawable).append("\" />\n");
        }
        if (settings.createAppfilter) {
            File file = new File(dir, "appfilter.xml");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(appfilter.append("</resources>\n").toString().getBytes("UTF-8"));
            }
            files.add(file);
        }
        if (settings.appendInformation) {
            body.append("Android ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT)
                    .append(")\nDevice: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        }
        final Intent email = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[] {settings.emailAddress})
                .putExtra(Intent.EXTRA_SUBJECT, settings.emailSubject)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        if (settings.createZip) {
            File zip = new File(dir, "IconRequest.zip");
            zip(files, zip);
            email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
        }
        final Activity target = activity;
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                target.startActivity(email);
            }
        });
    }

    private static Bitmap toBitmap(Drawable icon) {
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    private static void zip(List<File> files, File zip) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                out.closeEntry();
            }
        }
    }
}
