/*
 * Declares a factory that builds a holder of the requested BaseChatViewHolder subclass from
 * context, views and view type.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IGenerator {
    <T extends BaseChatViewHolder> T generateChatViewHolder(Class<T> tClass
            , Context context, View view, boolean isSingle
            , ViewGroup viewGroup, int viewType);

}
