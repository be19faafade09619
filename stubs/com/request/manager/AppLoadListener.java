// Part of the working replacement for an outside icon-request library (see RequestManager).
package com.request.manager;

/** Hears RequestManager's app loading, on the main thread. */
public interface AppLoadListener {
    void onAppPreload();

    /** {@code status} is how many launcher apps have been looked at, {@code progress} that share in percent. */
    void onAppLoading(int status, int progress);

    void onAppLoaded();
}
