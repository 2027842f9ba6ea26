/*
 * Compound view that records a voice clip while its button is held, then plays it back on tap.
 * Touch events drive a small state machine built from isRecoder, isEnd and isLongClick. In
 * recording mode, a press calls onTouchDown and stamps startMillis, and the matching release or
 * cancel goes through stop(), which reports the elapsed milliseconds and switches the view to
 * playback mode. From then on, a tap calls onPlayClick and a long press calls onLongPress.
 * deleteSonal resets the view so the next press records again, and sonalStart/sonalStop toggle the
 * playing animation. Touches are ignored until setOnAudioListener supplies a listener.
 */
package com.taltanix.emergency.ui.upload.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.sdk.R;

public class UploadAudioView extends LinearLayout {
    private TextView tvTime;
    private LinearLayout button;
    /**
     * Set by deleteSonal. The next ACTION_DOWN reads it, switches back to recording mode and
     * clears it.
     */
    private Boolean isEnd=false;
    /**
     * True while presses should record. It starts true so the first press records, and stop() sets
     * it false once a clip exists.
     */
    private Boolean isRecoder=true;
    private long startMillis;
    private AudioRecordListener onAudioListener;
    private TextView tvDesc;
    /**
     * Cleared on every ACTION_DOWN and set by the long-click callback, so stop() can skip the play
     * callback when the same gesture was a long press.
     */
    private Boolean isLongClick;
    private int position;
    private View.OnLongClickListener onLayoutLongClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press only means something once a clip exists, because in recording mode
            // holding the button is the recording gesture itself.
            if((onAudioListener!=null) &&!isRecoder) {
                System.out.println("---------------onLongClick");
                isLongClick=true;
                onAudioListener.onLongPress(position);
            }
            // Returning true only in playback mode consumes the long click; while recording it
            // returns false and the hold is left to the press and release handling.
            return !isRecoder;
        }
    };

    public UploadAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.upload_view_audio,this);
        tvTime=(TextView)findViewById(R.id.audio_time);
        button=(LinearLayout)findViewById(R.id.upload_choose_audio);
        tvDesc=(TextView)findViewById(R.id.upload_audio_tv);
        tvTime.setVisibility(GONE);
        // No click listener is set, because taps are recognised in stop() on ACTION_UP. The touch
        // listener returns false, so the view's own long-click detection still runs.
        button.setOnClickListener(null);
        button.setOnLongClickListener(onLayoutLongClickListener);
        button.setOnTouchListener(onLayoutTouchListener);
    }

    /**
     * Returns the view to its empty state: time hidden and zeroed, record icon and prompt
     * restored. It sets isEnd rather than isRecoder, so recording mode comes back only on the next
     * ACTION_DOWN.
     */
    public void deleteSonal(){
        tvTime.setText("0秒");
        tvTime.setVisibility(GONE);
        button.setBackgroundResource(R.drawable.emergency_upload_audio);
        tvDesc.setText(getResources().getString(R.string.emergency_upload_click_to_input_audio));
        isEnd=true;
    }

    private OnTouchListener onLayoutTouchListener=new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (onAudioListener!=null){
                if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                    Log.e("tagg", "event.getY()=" + event.getY() + ", event.getRawY()=" + event.getRawY());
                    tvDesc.setText(getResources().getString(R.string.emergency_upload_recording));
                    isLongClick=false;
                    // After a delete, switch back to recording mode before the isRecoder branch
                    // below runs, so this same press starts a new recording.
                    if (isEnd){
                        isRecoder=true;
                        isEnd=false;
                        tvTime.setVisibility(VISIBLE);

                    }
                    if (isRecoder){
                        onAudioListener.onTouchDown(position,event.getRawY());
                        tvTime.setVisibility(GONE);
                        startMillis= System.currentTimeMillis();

                    }
                    if (!isEnd&&!isRecoder &&!isLongClick) {
                        tvDesc.setText(getResources().getString(R.string.emergency_upload_click_to_play));
                    }
                }else if(event.getAction() ==MotionEvent.ACTION_UP) {
                    if (isRecoder)tvDesc.setText(getResources().getString(R.string.emergency_upload_click_to_play));
                    // Release and cancel end the gesture the same way: stop() either finishes a
                    // recording or, in playback mode, treats the gesture as a tap.
                    stop();
                }else if(event.getAction() ==MotionEvent.ACTION_CANCEL) {
                    if (isRecoder)tvDesc.setText(getResources().getString(R.string.emergency_upload_click_to_play));
                    stop();
                }
            }

            // Returning false lets the view's own touch handling run, which is what fires the
            // long-click listener.
            return false;
        }
    };


    public void setOnAudioListener(AudioRecordListener onAudioListener,int position) {
        this.onAudioListener = onAudioListener;
        this.position=position;
    }
    /**
     * In recording mode it shows whole seconds by integer division (2600 ms since ACTION_DOWN
     * shows as 2 followed by the unit) and passes the raw milliseconds to onRecordFinished.
     * Otherwise it reports a play tap unless the gesture was a long press. It dereferences
     * onAudioListener, and the touch listener calls it only after its own null check.
     */
    protected void stop(){
        if (isRecoder){
            System.out.println("---------------recoderStop");
            isRecoder=false;
            long mills = System.currentTimeMillis() - startMillis;
            long second = mills / 1000;
            String audioSecond = second + "秒";
            tvTime.setText(audioSecond);

            tvTime.setVisibility(VISIBLE);
            button.setBackgroundResource(R.drawable.upload_voice_select_new3);
            onAudioListener.onRecordFinished(position,mills);
        }else if (!isLongClick){
            System.out.println("---------------onClick");
            onAudioListener.onPlayClick(position);
        }
    }

    /**
     * Swaps the background for an animation drawable, so the resource must be an AnimationDrawable
     * or the cast fails. Stopping before starting makes the animation run again from its first
     * frame.
     */
    public void sonalStart(){
        tvTime.setVisibility(GONE);
        button.setBackgroundResource(R.drawable.upload_suona_left);
        anim = (AnimationDrawable) button.getBackground();
        anim.stop();
        anim.start();
    }
    /**
     * Kept from sonalStart so sonalStop can halt it; it is null until sonalStart has run.
     */
    private AnimationDrawable anim;

    /**
     * Ends playback and restores the duration label and the recorded-clip background.
     */
    public void sonalStop(){
        if (anim!=null)
            anim.stop();
        tvTime.setVisibility(VISIBLE);

        button.setBackgroundResource(R.drawable.upload_voice_select_new3);
    }

    /**
     * Every callback receives the position given to setOnAudioListener, so one listener can serve
     * several views.
     */
    public interface AudioRecordListener{

        /**
         * The second argument receives the elapsed recording time in milliseconds, as computed in
         * stop().
         */
        void onRecordFinished(int position, long startTime);

        /**
         * Receives the raw screen Y of the press that starts a recording.
         */
        void onTouchDown(int position, float eventY);
        void onPlayClick(int position);

        void onLongPress(int position);
    }

    public UploadAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadAudioView(Context context) {
        super(context);
        init(context);
    }



}
