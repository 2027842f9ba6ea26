// Stand-in for WeChatGroupAvatar's OnWeChatGroupLoaded (com.github.liweijie, not served): only the members this app calls.
package com.github.liweijie.wechatgroupavatar.callback;

import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;

public interface OnWeChatGroupLoaded {
    void onLoaded(GroupAvatar groupAvatar);

    void onError();
}
