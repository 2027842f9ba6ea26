// Stand-in for NiceImageView's Utils (com.shehuan.niv, not served): only the members this app calls.
package com.shehuan.niv;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
