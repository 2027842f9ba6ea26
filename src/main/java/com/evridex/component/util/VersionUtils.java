package com.evridex.component.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 版本号工具
 */
public class VersionUtils {

    /**
     * 当前应用的versionName, 取不到时为""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按"."分段逐段比较数字: version1较新返回1, 较旧返回-1, 相同返回0
     */
    public static int compareVersions(String version1, String version2) {
        String[] parts1 = TextUtils.isEmpty(version1) ? new String[0] : version1.split("\\.");
        String[] parts2 = TextUtils.isEmpty(version2) ? new String[0] : version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < parts1.length ? parseInt(parts1[i]) : 0;
            int n2 = i < parts2.length ? parseInt(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseInt(String part) {
        String digits = part.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
