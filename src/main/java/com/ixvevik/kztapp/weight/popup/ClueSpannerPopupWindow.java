/*
 * Shows a two-option drop-down just below an anchor, 1 dp lower, and reports the tapped option as
 * position 0 or 1. Each option's click builds a JoinPoint from a static part made once in
 * initPointcuts, then calls AopClickAspect's beforePoint. It then hands onViewClicked a closure
 * whose run calls onFirstItemClicked or onSecondItemClicked, and these pass the fixed position to
 * the listener. Touches that neither option consumes close the window.
 */
package com.ixvevik.kztapp.weight.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvevik.kztapp.R;
import com.evridex.aspectj.AopClickAspect;
import com.evridex.component.util.DensityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClueSpannerPopupWindow extends PopupWindow {
    /**
     * Called without a null check by both click targets, so it must be set before an option is
     * tapped.
     */
    private ClueSpannerPopupWindow.OnSpannerClickListener listener;
    private final View anchor;
    private Context context;

    @SuppressLint("ClickableViewAccessibility")
    public ClueSpannerPopupWindow(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        // Assigned before initViews, because initViews inflates through this context.
        this.context = context;
        initViews();
    }

    /**
     * Both are set by the static initializer before any instance exists. firstItemPoint goes with
     * lambda$init$0 and SpannerFirstClickClosure; secondItemPoint goes with lambda$init$1 and
     * SpannerSecondClickClosure.
     */
    private static JoinPoint.StaticPart firstItemPoint = null;
    private static JoinPoint.StaticPart secondItemPoint = null;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("ClueSpannerPopupWindow.java", ClueSpannerPopupWindow.class);
        // Both describe void method-execution join points declared on ClueSpannerPopupWindow,
        // taking one View v. The last argument is the source line recorded in each.
        secondItemPoint =  factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$init$1", "com.ixvevik.kztapp.weight.popup.ClueSpannerPopupWindow", "android.view.View", "v", "", "void"), 47);
        firstItemPoint =  factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$init$0", "com.ixvevik.kztapp.weight.popup.ClueSpannerPopupWindow", "android.view.View", "v", "", "void"), 46);
    }

    private void initViews() {
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_clue_spanner, null);
        setContentView(view);
        // The size wraps the content rather than copying the anchor width as the list popups do.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景、透明度
        setBackgroundDrawable(new ColorDrawable());
        //窗口是否获取焦点
        setFocusable(true);
        //窗口区域外是否可触摸
        setOutsideTouchable(true);
        //窗口是否可触摸
        setTouchable(true);
        LinearLayout lltSpanner1 = view.findViewById(R.id.llt_spanner_1);
        LinearLayout lltSpanner2 = view.findViewById(R.id.llt_spanner_2);
        lltSpanner1.setOnClickListener(v -> {
            // 点击经 AopClickAspect 切面分发
            JoinPoint joinPoint = Factory.makeJP(firstItemPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            // The order window, view, join point matches the indexes that the closure's run casts
            // from, so reordering it breaks those casts.
            Object[] state = {this, v, joinPoint};
            aspect.onViewClicked(new SpannerFirstClickClosure(state).linkClosureAndJoinPoint(69648));
        });
        lltSpanner2.setOnClickListener(v -> {
            JoinPoint joinPoint = Factory.makeJP(secondItemPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.onViewClicked(new SpannerSecondClickClosure(state).linkClosureAndJoinPoint(69648));
        });
        view.setOnTouchListener((v, event) -> {
            if (isShowing()) {
                dismiss();
            }
            return false;
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The view and join point are not used; the position is fixed at 0 here and 1 in the second
     * target.
     */
    static final void onFirstItemClicked(ClueSpannerPopupWindow window, View view, JoinPoint joinPoint) {
        //Item1点击监听
        window.listener.onItemClick(0);
    }

    static final void onSecondItemClicked(ClueSpannerPopupWindow window, View view, JoinPoint joinPoint) {
        //Item2点击监听
        window.listener.onItemClick(1);
    }

    /**
     * Does nothing if the window is already visible. update() applies pending attribute changes
     * first, and the 1 dp vertical offset goes through DensityUtils.dp2px to pixels.
     */
    public void show() {
        if (!isShowing()) {
            this.update();
            showAsDropDown(
                    anchor,
                    0,
                    DensityUtils.dp2px(context, 1.0f));
        }
    }

    public void setListener(ClueSpannerPopupWindow.OnSpannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpannerClickListener {
        void onItemClick(int position);
    }
}
