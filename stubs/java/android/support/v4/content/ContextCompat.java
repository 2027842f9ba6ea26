// Stand-in for the pre-androidx support ContextCompat (com.android.support:support-compat; not on the class
// path): only the member AndPermission 1.1.2 calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
