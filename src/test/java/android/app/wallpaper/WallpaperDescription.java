package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of Android 16 in a method's signature;
 * SDK 35's android-all lacks it, and the shadow cannot load without it. Empty: nothing calls it.
 */
public final class WallpaperDescription {
}
