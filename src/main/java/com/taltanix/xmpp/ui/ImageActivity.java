/*
 * Image viewer: onCreate reads the image location from the "PATH" extra, and loadImage downloads
 * it through Glide into a file on disk, then hands that file to a BigImageView for display. Before
 * the download, Glide's network loader is swapped for one backed by the shared OkHttp client. A
 * pinch-and-drag touch listener rebuilds the view's size and margins from an ImageMatrix on every
 * event. When fingers lift it clamps zoom between 1x and 10x and snaps edges to the container, and
 * it treats a short, still touch as a request to close. Clicking the image also closes the
 * activity through FinishClickListener.
 */
package com.taltanix.xmpp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.widget.ImageMatrix;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageViewFactory;
import com.github.piasy.biv.view.GlideImageViewFactory;

import java.io.File;
import java.io.InputStream;

public class ImageActivity extends BaseActivity {
    private static final String TAG = ImageActivity.class.getName();

    private FrameLayout imageContainer;
    private TextView imageText;
    private ProgressBar progressBar;

    private ImageViewFactory imageViewFactory = new GlideImageViewFactory();
    private BigImageView bigImageView;

    private String imagePath;

    private final View.OnClickListener closeClickListener = new FinishClickListener(this);

    /**
     * Gesture state lives inside the listener. savedMatrix holds the geometry at the start of the
     * current gesture phase, and matrix is rebuilt from it on every move, so offsets are measured
     * from lastPoint rather than summed event by event.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Stays true only while a single finger has been down; a second pointer clears it so a
        // pinch never closes the screen.
        private boolean isTap;
        private long downTime;
        private ImageMatrix matrix = new ImageMatrix();
        private ImageMatrix savedMatrix = new ImageMatrix();
        private float startDistance;
        private PointF lastPoint = new PointF();

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 单点触摸
                case MotionEvent.ACTION_DOWN:
                    isTap = true;
                    downTime = System.currentTimeMillis();
                    lastPoint.set(event.getX(), event.getY());
                    // Captures the view's current bounds and the container size as the starting
                    // geometry; matrix starts as a copy so a touch without movement leaves the
                    // layout unchanged.
                    savedMatrix.init(
                            bigImageView.getLeft(),
                            bigImageView.getTop(),
                            bigImageView.getWidth(),
                            bigImageView.getHeight(),
                            imageContainer.getWidth(),
                            imageContainer.getHeight()
                    );
                    matrix.set(savedMatrix);
                    break;
                // 多点触摸
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Pinch baseline: later moves divide the current finger spread by this value,
                    // and lastPoint becomes the midpoint that zoom pivots around.
                    startDistance = distance(event);
                    lastPoint = midPoint(event);
                    isTap = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Reset to the saved geometry first, because the translate and scale below are
                    // totals since the phase began; applying them on top of the previous move
                    // would compound them.
                    matrix.set(savedMatrix);
                    // 单点移动
                    if (event.getPointerCount() == 1) {
                        // Down at (100,100) and now at (130,90): the view is shifted 30 right and
                        // 10 up from where it started.
                        float moveX = event.getX() - lastPoint.x;
                        float moveY = event.getY() - lastPoint.y;
                        matrix.translate(moveX, moveY);
                    } else if (event.getPointerCount() > 1) { // 多点移动
                        // 缩放处理
                        float scale = distance(event) / startDistance;
                        // A spread that grew from 200 to 300 px gives scale 1.5, applied around
                        // the pinch-start midpoint; the translate that follows lets the whole
                        // pinch pan as the midpoint drifts.
                        matrix.scale(scale, lastPoint.x, lastPoint.y);
                        // 移动处理
                        PointF curMidPoint = midPoint(event);
                        matrix.translate(curMidPoint.x - lastPoint.x, curMidPoint.y - lastPoint.y);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A close needs one finger, no second pointer since the down event, under 10
                    // px of movement on each axis and under 500 ms; for example, 4 px of drift
                    // lifted after 300 ms calls finish().
                    if (event.getPointerCount() == 1 && isTap) {
                        float absX = Math.abs(event.getX() - lastPoint.x);
                        float absY = Math.abs(event.getY() - lastPoint.y);
                        long duration = System.currentTimeMillis() - downTime;
                        if (absX < 10 && absY < 10 && duration < 500) {
                            finish();
                        }
                    }
                    // Zoom is clamped on every lift, pivoting on lastPoint: scale 0.5 is
                    // multiplied by 1/0.5 back to 1, and scale 20 by 10/20 down to 10.
                    float scale = matrix.getScale();
                    if (scale < 1) {
                        matrix.scale(
                                1 / scale,
                                lastPoint.x,
                                lastPoint.y);
                    } else if (matrix.getScale() > 10) {
                        //设置缩放的比例
                        matrix.scale(
                                10 / scale,
                                lastPoint.x,
                                lastPoint.y);
                    }

                    // These four values are applied as margins below, so a negative one means the
                    // image reaches past that container edge and a positive one leaves a gap.
                    int left = matrix.getLeftMargin();
                    int top = matrix.getTopMargin();

                    int right = matrix.getRightMargin();
                    int bottom = matrix.getBottomMargin();

                    // 修正边界，让图片贴合容器边缘
                    float rx = 0;
                    // When the image is wider than the container, a gap on one side with overflow
                    // on the other is closed by shifting toward the gap: left 30 and right -50
                    // give rx -30. When it is narrower, whichever edge overflows is pulled back
                    // inside.
                    if (matrix.getWidth() > imageContainer.getWidth()) {
                        if (left > 0 && right < 0) {
                            rx = -left;
                        } else if (right > 0 && left < 0) {
                            rx = right;
                        }
                    } else {
                        if (left < 0) {
                            rx = -left;
                        } else if (right < 0) {
                            rx = right;
                        }
                    }

                    int ry = 0;
                    // Vertical counterpart of the horizontal snap, using top and bottom against
                    // the container height.
                    if (matrix.getHeight() > imageContainer.getHeight()) {
                        if (top > 0 && bottom < 0) {
                            ry = -top;
                        } else if (bottom > 0 && top < 0) {
                            ry = bottom;
                        }
                    } else {
                        if (top < 0) {
                            ry = -top;
                        } else if (bottom < 0) {
                            ry = bottom;
                        }
                    }


                    matrix.translate(rx, ry);


                    // When one of two fingers lifts, the corrected geometry becomes the new
                    // baseline. lastPoint moves to the finger that stays, chosen as the index
                    // other than getActionIndex(), so the next single-finger move continues
                    // without a jump.
                    if (event.getPointerCount() == 2) {
                        savedMatrix.set(matrix);
                        int i = event.getActionIndex() == 0 ? 1 : 0;
                        lastPoint.set(event.getX(i), event.getY(i));
                    }
            }
            // Runs for every event. The matrix's width and height become the view's size and its
            // four edges become its margins; returning true consumes the event so the rest of the
            // gesture keeps arriving here.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(matrix.getWidth(), matrix.getHeight());

            System.out.println("----width:" + matrix.getWidth() + " height:" + matrix.getHeight());

            layoutParams.setMargins(matrix.getLeftMargin(),
                    matrix.getTopMargin(),
                    matrix.getRightMargin(),
                    matrix.getBottomMargin());

            bigImageView.setLayoutParams(layoutParams);
            return true;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ssssss");
        final Context context = getApplicationContext();
        // BigImageViewer gets its Glide-based loader before the layout holding the BigImageView is
        // inflated.
        BigImageViewer.initialize(GlideImageLoader.with(context));
        setContentView(R.layout.xmpp_activity_image);
        // The location from the "PATH" extra is passed to Glide unchanged.
        imagePath = getIntent().getStringExtra("PATH");
        imageText = (TextView) findViewById(R.id.image_text);
        progressBar = (ProgressBar) findViewById(R.id.image_progress);
        imageContainer = findViewById(R.id.img_layout);
        bigImageView = findViewById(R.id.image_img);
        bigImageView.setProgressIndicator(new ProgressPieIndicator());
        bigImageView.setTapToRetry(true);
        bigImageView.setImageViewFactory(imageViewFactory);
        bigImageView.setOnClickListener(closeClickListener);
        long imgVersion = getIntent().getLongExtra("FILE_VERSION", 0);
        showImage(imagePath, imgVersion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels loads still pending in BigImageViewer's loader when the screen is destroyed.
        BigImageViewer.imageLoader().cancelAll();
    }

    private void loadImage(String url, long imgVersion) {
        Log.d(TAG, "update current version to imgVersion: " + imgVersion);
        try {
            // Registers an OkHttp-backed loader for GlideUrl streams on the app-wide Glide
            // instance, so this and later Glide URL loads use HttpManager's client. If that fails,
            // the error is logged and loading continues with the loader already registered.
            Glide.get(Utils.getApp())
                    .getRegistry()
                    .replace(GlideUrl.class,
                            InputStream.class,
                            new OkHttpUrlLoader.Factory(HttpManager.getInstance().getOkHttpClient()));
        } catch (Exception e) {
            e.printStackTrace();
            GLogger.logError("replace okHttpClient throw out an exception", e);
        }

        // downloadOnly yields the fetched file rather than a decoded bitmap, and DATA disk caching
        // keeps the original bytes so BigImageView can read the file from the cache.
        RequestBuilder downloadBuilder = Glide.with(this)
                .downloadOnly()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA);


        // The target is bound to bigImageView, so Glide ties the request to that view; once the
        // file is ready, its file URI is passed to BigImageView, which decodes and shows it.
        downloadBuilder.into(new CustomViewTarget<BigImageView, File>(bigImageView) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@androidx.annotation.NonNull File resource, @Nullable Transition<? super File> transition) {
                showFileImage(resource, transition);
            }

            public void showFileImage(@androidx.annotation.NonNull File resource, @Nullable Transition<? super File> transition) {
                bigImageView.showImage(Uri.fromFile(resource));
            }
        });
    }

    private void showImage(String url, long imgVersion) {
        Log.d(TAG, "showImage in Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);
        loadImage(url, imgVersion);
    }

    /**
     * Needs at least two pointers and reads only indices 0 and 1: fingers at (100,200) and
     * (300,400) give (200,300).
     */
    private PointF midPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    @SuppressLint("FloatMath")
    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

}
