package com.miletro.longshadow.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PromoChecker {
    /** Whether the package manager knows an installed package of that name. */
    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
