/*
 * Base for chat rows. It inflates either the left or the right bubble layout and keeps handles to
 * the time, name, avatar, resend button and progress bar that all message types share. Subclasses
 * inflate their own content, place it through setContainView, and tag mConvertView with
 * themselves.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltanix.sdk.R;

public abstract class BaseChatViewHolder {
    public View mConvertView;
    public TextView time;
    public TextView name;
    public ImageView headImg;
    public Button reSend;
    public ProgressBar bar;
    public FrameLayout flContain;

    public BaseChatViewHolder(Context context, ViewGroup parent, boolean isLeft, int position) {
        // isLeft picks the left layout. Every other row uses the right layout, and each layout
        // must provide the ids looked up below.
        if (isLeft) {
            mConvertView = LayoutInflater.from(context).
                    inflate(R.layout.xmpp_view_chat_item_left_2, parent, false);
        } else {
            mConvertView = LayoutInflater.from(context).
                    inflate(R.layout.xmpp_view_chat_item_right_2, parent, false);
        }
        time = mConvertView.findViewById(R.id.chat_item_time);
        name = mConvertView.findViewById(R.id.chat_item_name);
        headImg = mConvertView.findViewById(R.id.head_img);
        flContain = mConvertView.findViewById(R.id.chat_item_contain);
        reSend = mConvertView.findViewById(R.id.chat_item_resend);
        bar = mConvertView.findViewById(R.id.chat_item_progress);
    }

    public View getConvertView() {
        return mConvertView;
    }

    protected void setContainView(View view) {
        // Does nothing when the layout has no chat_item_contain. Otherwise old content is removed
        // first so a row holds only one content view.
        if (null != flContain) {
            flContain.removeAllViews();
            flContain.addView(view);
        }
    }


}
