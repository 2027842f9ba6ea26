// Stand-in for WeChatGroupAvatar's GroupAvatar (com.github.liweijie, not served): only the members this app calls.
package com.github.liweijie.wechatgroupavatar.domain;

import android.graphics.Bitmap;

public class GroupAvatar {
    private final Bitmap bitmap;

    public GroupAvatar(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
