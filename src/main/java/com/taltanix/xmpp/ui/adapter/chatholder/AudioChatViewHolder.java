/*
 * Builds a chat row for a voice message on top of the shared left or right bubble. It inflates the
 * audio layout and puts a speech view for the chosen side into it. The setters then give that
 * speech view its audio path, listener and position tag.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltanix.base.widget.SpeechView;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.widget.SpeechLeftView;
import com.taltanix.xmpp.ui.widget.SpeechRightView;

public class AudioChatViewHolder extends BaseChatViewHolder {

    private final SpeechView speech;

    public AudioChatViewHolder(Context context, ViewGroup parent, boolean isLeft, int position) {
        super(context, parent, isLeft, position);
        View containerView = LayoutInflater.from(context).inflate(R.layout.xmpp_view_chat_item_audio, parent, false);
        LinearLayout llSpeed = containerView.findViewById(R.id.ll_speed);
        // Left rows get SpeechLeftView and right rows get SpeechRightView. The layout's own
        // children are cleared so that only this view stays.
        if (isLeft) {
            speech = new SpeechLeftView(context);
        } else {
            speech = new SpeechRightView(context);
        }
        llSpeed.removeAllViews();
        llSpeed.addView(speech);

        setContainView(containerView);
        // The holder is tagged onto the row. This lets ChatViewHolderGenerator reuse the row when
        // its tag class matches.
        mConvertView.setTag(this);
    }

    public void setSpeechAudio(String path) {
        speech.setAudio(path);
    }

    public void setSpeechListener(SpeechView.OnSpeechListener listener) {
        speech.setOnSpeechListener(listener);
    }

    public void setSpeechTag(int position) {
        speech.setTag(position);
    }
}
