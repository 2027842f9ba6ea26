/*
 * Compound view that shows either a choose-photo button or a thumbnail of the chosen image in the
 * same place. setImgPath switches between the two. An empty path shows the button, and a non-empty
 * one asks NativeImageLoader for a bitmap sized to the image button. Clicks go through
 * PhotoChooseClickListener and PhotoImageClickListener, which read the package-visible
 * onPhotoClickListener and position fields set by setPhotoClickListener. The long-click listener
 * declared here calls back directly.
 */
package com.taltanix.emergency.ui.upload.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.base.utils.NativeImageLoader;
import com.taltanix.sdk.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadPhotoView extends LinearLayout{
    private static final Logger LOGGER = LoggerFactory.getLogger(UploadPhotoView.class);
    private Button chooseImgBtn;
    private ImageButton imgBtnImg;
    private TextView locationInfoView;
    private String currentPath;


    /**
     * Package-visible so the separate click listener classes can read it. It is null until
     * setPhotoClickListener runs, and every callback checks for that.
     */
    PhotoClickListener onPhotoClickListener;
    int position;
    private View.OnClickListener imgClickListener=new PhotoImageClickListener(this);
    private View.OnLongClickListener imgLongClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The id check limits the callback to the image button, but the long click is consumed
            // either way.
            if (v.getId()==R.id.photoview_img&&onPhotoClickListener!=null) {
                onPhotoClickListener.onImageLongClick(position);
            }
            return true;
        }
    };
    private View.OnClickListener photoClickListener=new PhotoChooseClickListener(this);

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.upload_view_photo,this);
        chooseImgBtn=(Button)findViewById(R.id.photoview_btn);
        chooseImgBtn.setOnClickListener(photoClickListener);
        imgBtnImg=(ImageButton)findViewById(R.id.photoview_img);
        imgBtnImg.setOnClickListener(imgClickListener);
        imgBtnImg.setOnLongClickListener(imgLongClickListener);
        locationInfoView=(TextView)findViewById(R.id.photo_info);

    }

    public void setImgPath(String path){
        currentPath=path;
        // A null or empty path means no photo: hide the thumbnail and offer the choose button
        // again.
        if (path==null||path.length()<=0){

            LOGGER.error("-------隐藏图片");
            imgBtnImg.setVisibility(View.GONE);
            chooseImgBtn.setVisibility(View.VISIBLE);

        } else {
            LOGGER.info("-------显示图片");
            // The target size is the button's current size, which is 0 by 0 if the view has not
            // been laid out yet.
            Point defaultPoint = new Point(imgBtnImg.getWidth(), imgBtnImg.getHeight());
            // Both outcomes are handled. A bitmap returned directly is shown below at once, and
            // one passed to this callback is shown when it arrives, unless a later setImgPath call
            // has replaced the path. A null bitmap in the callback
            // only logs an error and leaves the views unchanged.
            Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, defaultPoint,(imageBitmap, imagePath) -> {
                if (!path.equals(currentPath)){
                    // A later setImgPath call has replaced this path; keep its state.
                } else if (imageBitmap!=null){
                    LOGGER.info("-----设置图片成功");
                    imgBtnImg.setVisibility(View.VISIBLE);
                    chooseImgBtn.setVisibility(View.GONE);
                    imgBtnImg.setImageBitmap(imageBitmap);
                    if (imgBtnImg.getVisibility() != View.VISIBLE) {
                        imgBtnImg.setVisibility(View.VISIBLE);
                        chooseImgBtn.setVisibility(View.GONE);
                    }
                }else {
                    LOGGER.error("-------设置图片失败");
                }
            });
            if (bitmap!=null){
                imgBtnImg.setVisibility(View.VISIBLE);
                chooseImgBtn.setVisibility(View.GONE);
                imgBtnImg.setImageBitmap(bitmap);
            }
        }


    }
    /**
     * The position is passed back in every callback so one listener can tell several views apart.
     */
    public void setPhotoClickListener(PhotoClickListener onPhotoClickListener,int position) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.position=position;
    }

    public interface PhotoClickListener{
        void onChooseClick(int position);

        void onImageClick(int position);

        void onImageLongClick(int position);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadPhotoView(Context context) {
        super(context);
        init(context);
    }


}
