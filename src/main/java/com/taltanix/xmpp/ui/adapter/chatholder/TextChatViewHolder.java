/*
 * Binds a plain text message into a chat row. It picks the bubble background by sender and exposes
 * the content view's text, long-click listener and tag.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.sdk.R;

public class TextChatViewHolder extends BaseChatViewHolder {
    private TextView content;

    public TextChatViewHolder(Context context, ViewGroup viewGroup, boolean isLocalMsg, int viewType) {
        super(context, viewGroup, isLocalMsg, viewType);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.xmpp_view_chat_item_text, viewGroup, false);

        LinearLayout layout = view.findViewById(R.id.ll_text_chat);
        // Local messages get chatfrom_bg, and remote ones get chatto_bg.
        if (isLocalMsg) {
            layout.setBackgroundResource(R.drawable.chatfrom_bg);
        } else {
            layout.setBackgroundResource(R.drawable.chatto_bg);
        }
        content = view.findViewById(R.id.chat_item_content);
        setContainView(view);
        mConvertView.setTag(this);
    }

    public void setContentLongClickListener(View.OnLongClickListener listener) {
        content.setOnLongClickListener(listener);
    }

    /**
     * Takes a CharSequence, so styled text with spans is set on the view as given.
     */
    public void setContentText(CharSequence text) {
        Log.d("TAG", "setContentText: text = " + text);
        content.setText(text);
    }

    /**
     * Stores pos as the content view's plain tag, so getTag on that view returns the row position.
     */
    public void setContentViewTag(int pos) {
        content.setTag(pos);
    }
}
