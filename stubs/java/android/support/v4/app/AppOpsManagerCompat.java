// Stand-in for the pre-androidx support AppOpsManagerCompat (com.android.support:support-compat; not on the
// class path): only the members AndPermission 1.1.2 calls, on the platform's AppOpsManager.
package android.support.v4.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat {
    public static final int MODE_ALLOWED = AppOpsManager.MODE_ALLOWED;

    private AppOpsManagerCompat() {
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOp(op, proxiedPackageName);
    }
}
