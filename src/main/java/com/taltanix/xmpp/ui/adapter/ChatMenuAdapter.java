/*
 * Binds ChatMenuItem entries to the xmpp_chat_menu layout through BaseQuickAdapter; convert
 * delegates to bindMenuItem so that a subclass can override the binding alone.
 */
package com.taltanix.xmpp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.ChatMenuItem;

import java.util.List;

public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuItem, BaseViewHolder> {

    public ChatMenuAdapter(List<ChatMenuItem> data) {
        super(R.layout.xmpp_chat_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChatMenuItem item) {
        bindMenuItem(holder, item);
    }

    /**
     * Sets the title and icon, then registers the container for both click and long-click so that
     * the adapter's child listeners receive both events.
     */
    protected void bindMenuItem(@NonNull BaseViewHolder holder, ChatMenuItem item){
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImageResource(R.id.iv_image, item.getImageRes());
        holder.addOnClickListener(R.id.ll_btn_container);
        holder.addOnLongClickListener(R.id.ll_btn_container);
    }
}
