/*
 * Right-side voice-message bubble: it inflates its layout, passes taps and long presses on the
 * bubble to the inherited onSpeechListener, sets the speaker icon's left margin from the clip
 * length, and swaps the icon between an animation and a still image. Taps go through
 * AopClickAspect, which receives a SpeechRightClickClosure whose run calls onClickBody, while long
 * presses reach the listener directly. startPlay and stopPlay set the inherited isPlay flag before
 * deferring to SpeechView.
 */
package com.taltanix.xmpp.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.widget.SpeechView;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpeechRightView extends SpeechView {

    /**
     * Built once in the static initialiser by ajc$preClinit and shared by every tap to make that
     * click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private AnimationDrawable anim;
    private ImageView sounal;

    static {
        ajc$preClinit();
    }

    public SpeechRightView(Context context) {
        super(context);
        init(context);
    }
    public SpeechRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeechRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", SpeechRightView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$0", "com.taltanix.xmpp.ui.widget.SpeechRightView",
                        "android.view.View", "v", "", "void"), 56);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.xmpp_view_speech_right, this);
        findViewById(R.id.speech_layout).setOnClickListener(onClickListener);
        findViewById(R.id.speech_layout).setOnLongClickListener(onLongClickListener);
        // Every constructor calls init, so sounal is set before setAudio, startPlay or stopPlay
        // dereference it.
        sounal = (ImageView) findViewById(R.id.speech_suona);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click goes through the click aspect, which then runs onClickBody
            JoinPoint point = Factory.makeJP(ajc$tjp_0, SpeechRightView.this, SpeechRightView.this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            // The order matters: SpeechRightClickClosure.run casts slot 0 to this view, 1 to the
            // clicked View and 2 to the JoinPoint.
            Object[] state = {SpeechRightView.this, v, point};
            AopClickAspect.aspectOf().onViewClicked(new SpeechRightClickClosure(state).linkClosureAndJoinPoint(69648));
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onSpeechListener != null) {
                onSpeechListener.onSpeechLongClick(SpeechRightView.this);
            }
            // Returning true consumes the long press, so no click follows when the finger lifts.
            return true;
        }
    };

    /**
     * Only the bubble is passed on; clicked and point are not used.
     */
    static final void onClickBody(SpeechRightView view, View clicked, JoinPoint point) {
        if (view.onSpeechListener != null) {
            view.onSpeechListener.onSpeechClick(view);
        }
    }

    @Override
    public void setAudio(String duration) {
        TextView textView = (TextView) findViewById(R.id.speech_duration);
        textView.setText(duration + "''");

        // Integer.parseInt throws NumberFormatException unless duration is a whole number, e.g.
        // "12" gives a margin of 96 and "75" gives 600, capped at 480.
        int len = Integer.parseInt(duration);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sounal.getLayoutParams();
        params.leftMargin = Math.min(len * 8, 480);
        sounal.setLayoutParams(params);

        super.setAudio(duration);
    }


    @Override
    public void startPlay() {
        sounal.setImageResource(R.drawable.suona_right);
        // The cast needs suona_right to be an animation drawable.
        anim = (AnimationDrawable) sounal.getDrawable();
        // Stopping first makes start begin again from the first frame even if it was already
        // running.
        anim.stop();
        anim.start();
        isPlay = true;
        super.startPlay();
    }


    @Override
    public void stopPlay() {
        // anim is still null if stopPlay runs before any startPlay.
        if (anim != null) {
            anim.stop();
        }
        isPlay = false;
        sounal.setImageResource(R.drawable.take_voice_select3);
        super.stopPlay();
    }
}
