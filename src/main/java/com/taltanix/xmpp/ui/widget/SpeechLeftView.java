/*
 * Voice message bubble for the left side of a chat. It inflates its layout into the SpeechView
 * base, sizes a margin from the clip length and runs a frame animation on the speaker image while
 * playing. Taps go through AopClickAspect, which runs onClickBody to call
 * onSpeechClick on the inherited onSpeechListener; long presses call onSpeechLongClick directly.
 * startPlay and stopPlay set isPlay and swap the speaker image before calling the base versions.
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

public class SpeechLeftView extends SpeechView {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private ImageView sounal;
	private AnimationDrawable anim;
	
	// Clicks are handed to AopClickAspect, which runs the body through its closure
	private OnClickListener onClickListener = v -> {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		AopClickAspect.aspectOf().beforePoint(joinPoint);
		AopClickAspect aspect = AopClickAspect.aspectOf();
		Object[] args = {this, v, joinPoint};
		aspect.onViewClicked(new SpeechLeftClickClosure(args).linkClosureAndJoinPoint(69648));
	};
	
	private OnLongClickListener onLongClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View view) {
			if(onSpeechListener != null)
				onSpeechListener.onSpeechLongClick(SpeechLeftView.this);
			// Returning true consumes the long press, so no click follows when the finger lifts.
			return true;
		}
	};

	static {
		// The join point static part is built once, when the class loads, before any click.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SourceFile", SpeechLeftView.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$0", "com.taltanix.xmpp.ui.widget.SpeechLeftView", "android.view.View", "v", "", "void"), 56);
	}

	static final void onClickBody(SpeechLeftView speechView, View v, JoinPoint joinPoint) {
		// No listener means the tap does nothing.
		if(speechView.onSpeechListener != null)
			speechView.onSpeechListener.onSpeechClick(speechView);
	}
	
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.xmpp_view_speech_left, this);
		findViewById(R.id.speech_layout).setOnClickListener(onClickListener);
		findViewById(R.id.speech_layout).setOnLongClickListener(onLongClickListener);
		sounal = (ImageView) findViewById(R.id.speech_suona);
	}
	
	public SpeechLeftView(Context context) {
		super(context);
		init(context);
	}

	public SpeechLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SpeechLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void setAudio(String audio) {
		((TextView) findViewById(R.id.speech_duration)).setText(audio + "''");
		// audio must be a whole number given as text. For example, "12" gives a right margin of
		// 96, and from 60 upward the margin stays at 480.
		int time = Integer.parseInt(audio);
		ViewGroup.MarginLayoutParams params = (MarginLayoutParams) sounal.getLayoutParams();
		params.rightMargin = Math.min(time * 8, 480);
		sounal.setLayoutParams(params);
		super.setAudio(audio);
	}
	
	@Override
	public void startPlay() {
		sounal.setImageResource(R.drawable.suona_left);
		anim = (AnimationDrawable) sounal.getDrawable();
		// Stopping first makes start restart a running animation from its first frame; start alone
		// does nothing while the animation is running.
		anim.stop();
		anim.start();
		isPlay = true;
		super.startPlay();
	}
	
	@Override
	public void stopPlay() {
		if(anim != null)
			anim.stop();
		isPlay = false;
		// Replaces the animation with the still speaker image.
		sounal.setImageResource(R.drawable.take_voice_select3_left);
		super.stopPlay();
	}

}
