/*
 * Shows a single image file full screen and lets the user drag it, pinch-zoom it or tap to close.
 * onCreate loads the "filePath" extra into imageView and shows the delete button only when the
 * "Status" extra is false; pressing delete returns RESULT_OK. touchListener keeps two ImageMatrix
 * values: savedMatrix is the state at the start of the current gesture step, and currentMatrix is
 * rebuilt from it on every move, then clamped and edge-corrected on release. After every event the
 * current matrix is written into the image's layout params, so the view's size and margins hold
 * the zoom and pan state.
 */
package com.taltanix.emergency.ui.workorder;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.ImageMatrix;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;

public class ShowImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;
    private FrameLayout imageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_order_activity_image);

        String filePath = getIntent().getStringExtra("filePath");

        imageContainer = (FrameLayout) findViewById(R.id.img_layout);
        imageContainer.setOnTouchListener(touchListener);

        imageView = (ImageView) findViewById(R.id.image_img);

        DrawableHelper.showFileImage(imageView, filePath, R.drawable.loading);

        findViewById(R.id.img_back).setOnClickListener(ShowImageActivity.this);

        // The default is true, so a caller must pass false explicitly to make deleting possible.
        if (getIntent().getBooleanExtra("Status", true)) {
            findViewById(R.id.img_delete).setVisibility(View.GONE);
        } else {
            findViewById(R.id.img_delete).setOnClickListener(ShowImageActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (R.id.img_back == v.getId()) {
            finish();
        }

        // Delete only reports RESULT_OK to the caller and closes; nothing is removed here.
        if (R.id.img_delete == v.getId()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 触屏监听
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        /**
         * 触点的状态
         */
        private boolean dragged;
        /**
         * 图片矩阵工具类
         */
        private ImageMatrix currentMatrix = new ImageMatrix();
        // Baseline for the current gesture step; every move rebuilds currentMatrix from it, so
        // offsets never accumulate.
        private ImageMatrix savedMatrix = new ImageMatrix();
        /**
         * 记录按下的时间，区别拖动和点击
         */
        private long downTime;
        /**
         * 首个点触屏幕时的坐标
         */
        private PointF startPoint = new PointF();
        /**
         * 两点触屏时，两点间的初始距离
         */
        private float startDistance;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking strips the pointer index, so that POINTER_DOWN and POINTER_UP match for any
            // finger.
            int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    dragged = true;// 按下
                    downTime = System.currentTimeMillis();// 按下的时间
                    startPoint.set(event.getX(), event.getY());
                    // 初始矩阵
                    savedMatrix.init(imageView.getLeft(), imageView.getTop(), imageView.getWidth(), imageView.getHeight(),
                            imageContainer.getWidth(), imageContainer.getHeight());

                    // The saved state is re-read from the view's actual layout and container size
                    // at the start of each new gesture.
                    currentMatrix.set(savedMatrix);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The total offset from startPoint is applied to the saved state, so a finger
                    // moving from (100,100) to (130,90) gives a translation of (30,-10), not a sum
                    // of steps.
                    currentMatrix.set(savedMatrix);
                    if (event.getPointerCount() == 1) {// 单点拖动
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        currentMatrix.translate(dx, dy);
                    } else if (event.getPointerCount() > 1) { // 两点缩放
                        // The ratio of the current finger spacing to the starting spacing: fingers
                        // 100 px apart at the start and 200 px now give a scale of 2.
                        float scale = spacing(event) / startDistance;
                        currentMatrix.scale(scale, startPoint.x, startPoint.y);

                        PointF midPoint = midPoint(event);
                        currentMatrix.translate(midPoint.x - startPoint.x, midPoint.y - startPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 两点距离
                    startDistance = spacing(event);
                    // 两点的中心点
                    startPoint = midPoint(event);
                    // 保存拖动后的矩阵
                    savedMatrix.set(currentMatrix);
                    // Once a second finger has touched, releasing can never count as a tap.
                    dragged = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap means a single finger moved less than 10 px on each axis within 500
                    // ms, and it closes the viewer; for example, a move of (4,6) px in 300 ms
                    // closes it.
                    if (event.getPointerCount() == 1 && dragged) {// 单点抬起
                        float dx = Math.abs(event.getX() - startPoint.x);
                        float dy = Math.abs(event.getY() - startPoint.y);
                        long dt = System.currentTimeMillis() - downTime;
                        if (dx < 10 && dy < 10 && dt < 500) {// 是点击事件
                            finish();
                        }
                    }
                    // 缩放比例限制在 1 到 10 之间
                    float scale = currentMatrix.getScale();
                    // A scale of 0.5 is multiplied by 2 to return to 1, and a scale of 20 is
                    // multiplied by 10/20 = 0.5 to return to 10, both about startPoint.
                    if (scale < 1) {
                        currentMatrix.scale(1 / scale, startPoint.x, startPoint.y);
                    } else if (currentMatrix.getScale() > 10) {
                        currentMatrix.scale(10 / scale, startPoint.x, startPoint.y);
                    }
                    // 修正图片边缘位置
                    int left = currentMatrix.getLeftMargin();
                    int top = currentMatrix.getTopMargin();
                    int right = currentMatrix.getRightMargin();
                    int bottom = currentMatrix.getBottomMargin();
                    int rectWidth = currentMatrix.getWidth();
                    int containerW = imageContainer.getWidth();
                    float moveX = 0;
                    // For a rect wider than the container, left = 30 and right = -80 give moveX =
                    // -30.
                    if (rectWidth > containerW) {
                        if (left > 0 && right < 0) {
                            moveX = -left;
                        } else if (right > 0 && left < 0) {
                            moveX = right;
                        }
                    } else {
                        // For a rect no wider than the container, the negative side is chosen:
                        // left = -20 gives moveX = 20, otherwise right = -15 gives moveX = -15.
                        if (left < 0) {
                            moveX = -left;
                        } else if (right < 0) {
                            moveX = right;
                        }
                    }
                    int rectHeight = currentMatrix.getHeight();
                    float moveY = 0;
                    int containerH = imageContainer.getHeight();
                    if (rectHeight > containerH) {
                        if (top > 0 && bottom < 0) {
                            moveY = -top;
                        } else if (bottom > 0 && top < 0) {
                            moveY = bottom;
                        }
                    } else {
                        if (top < 0) {
                            moveY = -top;
                        } else if (bottom < 0) {
                            moveY = bottom;
                        }
                    }
                    currentMatrix.translate(moveX, moveY);
                    // When one of two fingers lifts, the saved state takes the corrected matrix
                    // and startPoint moves to the finger that stays, so the next one-finger move
                    // continues without a jump.
                    if (event.getPointerCount() == 2) {
                        savedMatrix.set(currentMatrix);
                        startPoint.set(event.getX(event.getActionIndex() == 0 ? 1 : 0),
                                event.getY(event.getActionIndex() == 0 ? 1 : 0));
                    }
                    break;
                default:
                    break;
            }
            // The size and all four margins are rewritten from currentMatrix after every event,
            // including the unchanged default case.
            FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(currentMatrix.getWidth(), currentMatrix.getHeight());
            System.out.println("----width:" + currentMatrix.getWidth() + " height:" + currentMatrix.getHeight());
            rlp.setMargins(currentMatrix.getLeftMargin(), currentMatrix.getTopMargin(), currentMatrix.getRightMargin(), currentMatrix.getBottomMargin());
            imageView.setLayoutParams(rlp);
            // Returning true claims the gesture, so the later MOVE and UP events keep arriving
            // here.
            return true;
        }
    };

    /**
     * 计算两触点间的距离
     */
    private float spacing(MotionEvent ev) {
        // This uses pointers 0 and 1 only; points (0,0) and (30,40) give 50.
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 中点坐标
     */
    private PointF midPoint(MotionEvent ev) {
        // The average of the first two pointers, so (0,0) and (30,40) give (15,20).
        float x = ev.getX(0) + ev.getX(1);
        float y = ev.getY(0) + ev.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleViewClicked(ShowImageActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
