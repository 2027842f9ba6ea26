/*
 * Base of the voice message bubbles: a horizontal layout the side-specific bubble inflates its
 * views into. It keeps the clip length, whether the clip is playing, and the listener that taps
 * and long presses on the bubble go to.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SpeechView extends LinearLayout {

    public interface OnSpeechListener {
        void onSpeechClick(SpeechView speechView);

        void onSpeechLongClick(SpeechView speechView);
    }

    protected OnSpeechListener onSpeechListener;
    /** True while the bubble shows its clip as playing. */
    public boolean isPlay;
    private String audio;

    public SpeechView(Context context) {
        super(context);
    }

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSpeechListener(OnSpeechListener listener) {
        this.onSpeechListener = listener;
    }

    /**
     * The clip length in seconds, as text.
     */
    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio() {
        return audio;
    }

    public void startPlay() {
        isPlay = true;
    }

    public void stopPlay() {
        isPlay = false;
    }
}
