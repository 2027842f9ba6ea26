/*
 * Full-screen viewer for one local image file that supports drag, pinch-zoom and tap-to-close. The
 * touch listener on the container keeps two ImageMatrix values: savedMatrix, the state at the
 * start of a gesture, and currentMatrix, which is rebuilt from it on every move so offsets are
 * measured from the start and not added up. When a finger lifts, the listener checks for a tap,
 * limits zoom to between 1 and 10 times, and pulls the edges back toward the container. Every
 * event ends by copying currentMatrix's size and margins into the image view's layout params. A
 * delete button, shown only when the "Status" extra is false, returns RESULT_OK to the caller.
 */
package com.taltanix.emergency.ui.assignment;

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


    private FrameLayout imageContainer;
    private ImageView imageView;
    /**
     * All gesture state lives inside this listener and is valid only for the touch sequence that
     * began with the latest ACTION_DOWN.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        //记录图片初始状态矩阵
        private ImageMatrix savedMatrix = new ImageMatrix();
        //记录当前图片矩阵
        private ImageMatrix currentMatrix = new ImageMatrix();
        //记录按下事件的时间
        private long downTime;
        //记录移动模式下手指接触两点的距离
        private float startDistance;
        //记录开始触摸点或两指的中点
        private PointF startPoint = new PointF();
        //判断是否可以触发单击事件
        private boolean isClickCandidate;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The mask removes the pointer index bits, so down and up events from any finger match
            // the cases below.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // A new gesture starts the tap timer, and savedMatrix is re-read from the view's
                // current position and size and the container size, so the last gesture's result
                // becomes the new baseline.
                case MotionEvent.ACTION_DOWN:
                    isClickCandidate = true;
                    downTime = System.currentTimeMillis();
                    //如果手指落下（也就是第一个点接触屏幕）
                    //记录开始触摸点
                    startPoint.set(event.getX(), event.getY());
                    //初始化保存矩阵
                    savedMatrix.init(imageView.getLeft(), imageView.getTop(), imageView.getWidth(), imageView.getHeight(), imageContainer.getWidth(), imageContainer.getHeight());
                    //让当前矩阵与原始矩阵重合
                    currentMatrix.set(savedMatrix);
                    break;
                // startPoint becomes the midpoint of the first two pointers, which is the pivot
                // for pinch scaling in ACTION_MOVE.
                case MotionEvent.ACTION_POINTER_DOWN://手指已经处于按下状态再按的时候，可能是第二个手指按下也可能是第三个手指按下
                    //计算两点触碰到屏幕上的距离
                    startDistance = pointerDistance(event);
                    //计算出触摸到手机屏幕上两点的中点位置
                    startPoint = pointerMidpoint(event);
                    //不允许触发单击事件
                    isClickCandidate = false;
                    savedMatrix.set(currentMatrix);
                    break;
                // Up, cancel and pointer-up share one path: a tap check, then the scale limits and
                // edge limits.
                case MotionEvent.ACTION_UP://只剩下一个手指
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    // A tap counts only when one finger is left and no second finger has touched
                    // since ACTION_DOWN.
                    if (event.getPointerCount() == 1&&isClickCandidate) {

                        long upTime = System.currentTimeMillis();
                        float dx = Math.abs(event.getX() - startPoint.x);
                        float dy = Math.abs(event.getY() - startPoint.y);
                        // e.g. a lift 6 px right and 3 px down after 300 ms is within 10 px and
                        // 500 ms, so the activity closes.
                        long time = upTime - downTime;
                        //判断是否触发单击事件
                        if (dx < 10 && dy < 10 && time < 500) {
                            //触发单击事件
                            finish();
                        }
                    }
                    //限定图片的缩放范围
                    //最小缩放到原来的1倍（当前矩阵/原始矩阵）
                    float currentScale = currentMatrix.getScale() / 1;
                    // e.g. a scale of 0.5 is multiplied by 1/0.5 = 2 about startPoint, which
                    // brings it back to 1.
                    if (currentScale < 1) {//说明缩小了
                        //放大为原来的100%
                        currentMatrix.scale(1 / currentScale, startPoint.x, startPoint.y);

                    }
                    //最大放大到原来的10倍
                    else if (currentMatrix.getScale() > 10) {
                        // e.g. a scale of 12 is multiplied by 10/12, which leaves exactly 10.
                        currentMatrix.scale(1.0f * 10 / currentScale, startPoint.x, startPoint.y);
                    }


                    //限制图片移动范围
                    int newl, newt, newr, newb;
                    newl = currentMatrix.getLeftMargin();
                    newt = currentMatrix.getTopMargin();
                    newr = currentMatrix.getRightMargin();
                    newb = currentMatrix.getBottomMargin();
                    int disx = 0;
                    int disy = 0;

                    int width = currentMatrix.getWidth();//图片宽

                    int parenWidth = imageContainer.getWidth();//父容器宽
                    // An image wider than the container may overhang but not leave a gap: with
                    // width 1200 in 1000, newl 50 and newr -250 give disx -50. A narrower image
                    // must stay inside, so a negative left margin is undone with -newl.
                    if (width > parenWidth) {
                        if (newl > 0 && newr < 0) {//说明图片的左边已经进入到容器内了
                            //让它移动-newl的距离
                            disx = -newl;
                        } else if (newr > 0 && newl < 0) {//说明图片的右边已经进入到容器内了
                            disx = newr;
                        }
                    } else {
                        if (newl < 0) {
                            disx = -newl;
                        } else if (newr < 0) {
                            disx = newr;
                        }

                    }
                    int hight = currentMatrix.getHeight();
                    int parentHight = imageContainer.getHeight();
                    // Vertical limits follow the same rules, using the top and bottom margins.
                    if (hight > parentHight) {
                        if (newt > 0 && newb < 0) {
                            disy = -newt;
                        } else if (newb > 0 && newt < 0) {
                            disy = newb;
                        }
                    } else {
                        if (newt < 0) {
                            disy = -newt;
                        } else if (newb < 0) {
                            disy = newb;
                        }
                    }


                    //根据计算出的差值移动图片
                    currentMatrix.translate(disx, disy);
                    // After a pointer-up with two pointers, one finger is still down. The limited
                    // result becomes the new baseline, and startPoint moves to the remaining
                    // finger, so a one-finger drag that follows continues without a jump.
                    if (event.getPointerCount() == 2) {
                        savedMatrix.set(currentMatrix);
                        //记录开始触摸点

                        startPoint.set(event.getX(event.getActionIndex() == 0 ? 1 : 0), event.getY(event.getActionIndex() == 0 ? 1 : 0));
                    }
                    break;
                // Each move starts again from savedMatrix, so offsets are measured from the
                // gesture start; e.g. moving 20 px and then 30 px gives a 30 px offset, not 50.
                case MotionEvent.ACTION_MOVE://移动时用到了两个点，无论用几个手指，都是移动最先按下的那两个
                    //修改当前矩阵
                    currentMatrix.set(savedMatrix);
                    //当按下的手指是一个的时候
                    if (event.getPointerCount() == 1) {
                        float deltaX = event.getX() - startPoint.x;
                        float deltaY = event.getY() - startPoint.y;
                        currentMatrix.translate(deltaX, deltaY);
                    } else if (event.getPointerCount() > 1) {

                        //计算两点触碰到屏幕上的距离
                        float endDistance = pointerDistance(event);
                        // The ratio of the current finger spread to the starting spread; e.g.
                        // 300/200 = 1.5 zooms the image by half again about the starting midpoint.
                        float scale = endDistance / startDistance;
                        //让矩阵变化
                        currentMatrix.scale(scale, startPoint.x, startPoint.y);

                        // A moving midpoint also pans the image, so a pinch can zoom and drag at
                        // the same time.
                        PointF endPoint = pointerMidpoint(event);
                        float deltaX = endPoint.x - startPoint.x;
                        float deltaY = endPoint.y - startPoint.y;
                        currentMatrix.translate(deltaX, deltaY);
                    }
                    break;
            }
            // Every event, handled or not, rewrites the image view's size and margins from
            // currentMatrix.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(currentMatrix.getWidth(), currentMatrix.getHeight());
            System.out.println("----width:" + currentMatrix.getWidth() + " height:" + currentMatrix.getHeight());
            lp.setMargins(currentMatrix.getLeftMargin(), currentMatrix.getTopMargin(), currentMatrix.getRightMargin(), currentMatrix.getBottomMargin());

            imageView.setLayoutParams(lp);
            // Returning true consumes ACTION_DOWN, which keeps the rest of the gesture coming to
            // this listener.
            return true;
        }
    };


    @Override
    public void onClick(View v) {

        if (R.id.img_back == v.getId()) {
            finish();
        }
        if (R.id.img_delete == v.getId()) {
            // Delete only tells the caller through RESULT_OK; no file is touched here.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_image);

        String imgPath = getIntent().getStringExtra("filePath");
        imageContainer = (FrameLayout) findViewById(R.id.img_layout);
        // The listener is on the container, not the image, so touches outside the image still
        // drive the gesture.
        imageContainer.setOnTouchListener(touchListener);
        imageView = (ImageView) findViewById(R.id.image_img);
        DrawableHelper.showFileImage(imageView, imgPath, R.drawable.loading);
        findViewById(R.id.img_back).setOnClickListener(this);
        // The default of true hides delete, so only callers that pass false get a delete button
        // wired to onClick.
        if (getIntent().getBooleanExtra("Status", true)) {
            findViewById(R.id.img_delete).setVisibility(View.GONE);
        } else {
            findViewById(R.id.img_delete).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 通过两只手指角触碰到去距离：
     * x相差的距离——>(x1-x2)
     * y相差的距离——>(y1-y2)
     * 求斜边，通过三角形勾股定理
     */
    private float pointerDistance(MotionEvent event) {
        // Only pointers 0 and 1 are used; e.g. (0,0) and (3,4) give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF pointerMidpoint(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);

        float x2 = event.getX(1);
        float y2 = event.getY(1);

        // The coordinates are summed and then halved; e.g. (0,0) and (4,2) give (2,1).
        float x = x1 + x2;
        float y = y1 + y2;

        return new PointF(x / 2, y / 2);
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleViewClick(ShowImageActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
