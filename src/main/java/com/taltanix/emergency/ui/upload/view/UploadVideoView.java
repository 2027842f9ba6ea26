/*
 * Compound view that shows either a choose-video button or a thumbnail of the chosen clip.
 * setVideoImg switches between them and builds a micro-kind thumbnail from the file path with
 * ThumbnailUtils on the calling thread. Taps on the button and on the thumbnail go through
 * VideoChooseClickListener and VideoImageClickListener, which read the package-visible
 * onVideoClickListener and position fields. The long-press listener declared here calls back
 * directly with the same position.
 */
package com.taltanix.emergency.ui.upload.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.taltanix.sdk.R;

public class UploadVideoView extends LinearLayout {
    private Button btnChooseVideo;
    private ImageButton btnVideoImg;

    /**
     * Package-visible for the click listener classes. It is null until setOnVideoClickListener
     * runs, and every callback checks it.
     */
    VideoClickListener onVideoClickListener;
    int position;
    private View.OnClickListener videoBtnClickListener = new VideoChooseClickListener(this);
    private View.OnLongClickListener videoLongClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // No view id check is needed because init sets this listener only on the thumbnail
            // button, and the long press is always consumed.
            if (onVideoClickListener!=null) {
                onVideoClickListener.onLongPress(position);
            }
            return true;
        }
    };
    private android.view.View.OnClickListener videoClickListener= new VideoImageClickListener(this);

    public UploadVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.upload_view_video,this);
        btnChooseVideo=(Button)findViewById(R.id.upload_choose_video);
        btnChooseVideo.setOnClickListener(videoBtnClickListener);
        btnVideoImg=(ImageButton)findViewById(R.id.videoview_img);
        btnVideoImg.setOnClickListener(videoClickListener);
        btnVideoImg.setOnLongClickListener(videoLongClickListener);
    }



    public void setOnVideoClickListener(VideoClickListener onVideoClickListener,int position) {
        this.onVideoClickListener = onVideoClickListener;
        this.position=position;
    }

    /**
     * Visibility is switched before the thumbnail is built. createVideoThumbnail returns null when
     * it cannot read a frame, which leaves the thumbnail blank but still shown.
     */
    public void setVideoImg(String path){
        if (path!=null&&path.length()>0) {
            btnVideoImg.setVisibility(View.VISIBLE);
            btnChooseVideo.setVisibility(GONE);
            Bitmap bitmap=ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
            btnVideoImg.setImageBitmap(bitmap);//将视频第一帧加载到ImageView中
        }else {
            btnVideoImg.setVisibility(View.GONE);
            btnChooseVideo.setVisibility(View.VISIBLE);
        }
    }

    public interface VideoClickListener{
        void onChooseClick(int position);

        void onImageClick(int position);
        void onLongPress(int position);
    }

    public UploadVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadVideoView(Context context) {
        super(context);
        init(context);
    }


}
