package org.egret.java.MahjongAndroid.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 应用信息工具
 */
public final class AppUtil {
    private static final String TAG = "AppUtil";

    private AppUtil() {
    }

    /**
     * Returns the installed app's version name, or "" when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取版本号失败：", e);
            return "";
        }
    }
}
