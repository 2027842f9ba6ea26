/*
 * A bottom panel for route guidance: it lists step strings in a ListView and offers up to three
 * route tabs, whose selection is reported as index 0 to 2 through a ChangeListener. It slides
 * between three states: hidden, a thumbnail covering the bottom fifth of the screen, and full
 * screen. Clicks on the tabs and the expand button pass through AopClickAspect first, and reach
 * handleClick only through RouteStepViewClickClosure when the aspect proceeds. Callers show the
 * panel with showThumbnail(), the button toggles between full and thumbnail, and isShowAll tells
 * hide() whether to shrink or to hide.
 */
package com.taltanix.map.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.map.feature.routeline.ChangeListener;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouteStepView extends RelativeLayout implements View.OnClickListener {

    private ListView listView;
    /**
     * Starts over an empty list; setData replaces its contents, and each item is rendered with the
     * route_step_item layout.
     */
    private ArrayAdapter stepAdapter;

    // 可选路线
    private TextView route_1;
    private TextView route_2;
    private TextView route_3;

    // 放置点击按钮的布局
    private RelativeLayout relativeLayout;

    /**
     * Receives the selected route index from handleClick; it may stay null, in which case tab
     * clicks only change the highlighting.
     */
    private ChangeListener onRouteLineSelectedListener;

    public RouteStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Reads the default display's height in pixels fresh on every call, and every slide distance
     * and panel height below is a fraction of it. The view's context must be an Activity for the
     * cast to succeed.
     */
    private int getScreenHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // the later findViewById calls on this view find them.
        View view = inflater.inflate(R.layout.route_step_view, this);
        listView = view.findViewById(R.id.step_listview);
        relativeLayout = findViewById(R.id.relativeLayout_title_btns);
        // Backed by a mutable ArrayList so that clear and addAll in setData can change it.
        stepAdapter = new ArrayAdapter(context, R.layout.route_step_item, new ArrayList());
        listView.setAdapter(stepAdapter);

        route_1 = findViewById(R.id.route_1);
        route_2 = findViewById(R.id.route_2);
        route_3 = findViewById(R.id.route_3);
        route_1.setOnClickListener(this);
        route_2.setOnClickListener(this);
        route_3.setOnClickListener(this);
        // The expand button shares the tabs' click path; handleClick tells them apart by view id.
        findViewById(R.id.show_view_button).setOnClickListener(this);
    }

    /**
     * Replaces all step rows with the given strings, in order; an empty list leaves the list
     * empty.
     */
    public void setData(List<String> datas) {
        stepAdapter.clear();
        stepAdapter.addAll(datas);
        stepAdapter.notifyDataSetChanged();
    }

    private final int SHOW_ALL_ANIMATION_DURATION = 250;  // 展开/收起动画时长
    private final int SHOW_HALF_ANIMATION_DURATION = 100; // 缩略图模式动画时长
    /**
     * True only after the expand button opened full-screen mode; the button and hide() read it to
     * choose between shrinking and hiding.
     */
    private boolean isShowAll = false;                    // 是否处于全部展示状态


    /**
     * 展开到全部展示
     */
    private void showAll() {
        // Switches to the collapse arrow, makes the panel as tall as the screen, and slides it up
        // in 250 ms from four fifths of the screen below its laid-out spot. For example, with a
        // 2000 px screen the slide starts 1600 px low and the height becomes 2000 px.
        ImageButton imageButton = findViewById(R.id.show_view_button);
        imageButton.setImageResource(R.drawable.multimedia_icon_arrow2);
        setVisibility(View.VISIBLE);
        int start_left = 0;
        int start_top = getScreenHeight() * 4 / 5;
        int end_left = 0;
        int end_top = 0;

        // 高度设为屏幕高度
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getScreenHeight();
        // Changing the LayoutParams height in place does not remeasure the view by itself, so a
        // layout pass is requested.
        requestLayout();

        // TranslateAnimation deltas are in pixels relative to the view's own laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(start_left, end_left, start_top, end_top);
        translateAnimation.setDuration(SHOW_ALL_ANIMATION_DURATION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the translation is not kept, so after clearAnimation the view
                // is drawn at its laid-out position.
                clearAnimation();
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(translateAnimation);
    }

    /**
     * 收缩到缩略图模式
     */
    private void shrink2Thumbnail() {
        // Puts the arrow icon back, cuts the height to one fifth of the screen and slides from the
        // laid-out spot down by four fifths of the screen. For example, with a 2000 px screen the
        // height becomes 400 px and the slide ends 1600 px lower.
        ImageButton imageButton = findViewById(R.id.show_view_button);
        imageButton.setImageResource(R.drawable.multimedia_icon_arrow);
        setVisibility(VISIBLE);
        int start_left = 0;
        int start_top = 0;
        int end_left = 0;
        int end_top = getScreenHeight() * 4 / 5;

        // 缩小高度
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getScreenHeight() / 5;
        requestLayout();

        TranslateAnimation translateAnimation = new TranslateAnimation(start_left, end_left, start_top, end_top);
        // Uses the 250 ms full-screen duration, not the 100 ms thumbnail one.
        translateAnimation.setDuration(SHOW_ALL_ANIMATION_DURATION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(translateAnimation);
    }

    /**
     * 展示缩略图
     */
    public void showThumbnail() {
        // Entry animation: sets the height to one fifth of the screen and slides in 100 ms from a
        // full screen height below the laid-out spot to four fifths below it. With a 2000 px
        // screen it moves from 2000 px to 1600 px below, at a height of 400 px. It leaves
        // isShowAll unchanged.
        setVisibility(VISIBLE);
        int start_left = 0;
        int start_top = getScreenHeight();
        int end_left = 0;
        int end_top = getScreenHeight() * 4 / 5;

        // 缩小高度
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getScreenHeight() / 5;
        requestLayout();

        TranslateAnimation translateAnimation = new TranslateAnimation(start_left, end_left, start_top, end_top);
        translateAnimation.setDuration(SHOW_HALF_ANIMATION_DURATION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(translateAnimation);
    }

    /**
     * 不可见
     */
    public void hide() {
        // When the panel is full screen, hide only shrinks it to the thumbnail and clears
        // isShowAll, so a second call is needed to actually hide it.
        if (isShowAll) {
            shrink2Thumbnail();
            isShowAll = false;
        }else{
            // Otherwise the panel slides down in 100 ms and ends INVISIBLE rather than GONE, so it
            // keeps its place in the layout; the slide moves down by the view's current height
            // from getHeight.
            setVisibility(VISIBLE);
            int start_left = 0;
            int start_top = getScreenHeight() * 4 / 5;
            int end_left = 0;
            int end_top = start_top + getHeight();

            TranslateAnimation translateAnimation = new TranslateAnimation(start_left, end_left, start_top, end_top);
            translateAnimation.setDuration(SHOW_HALF_ANIMATION_DURATION);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    // Only this path leaves the view invisible; every other end handler sets it
                    // VISIBLE.
                    setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(translateAnimation);
        }

    }

    /**
     * Built once when the class loads, and reused by every onClick to describe the intercepted
     * onClick method to the aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", RouteStepView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.widget.RouteStepView", "android.view.View", "v", "", "void"), 296);
    }

    @Override
    public void onClick(View v) {
        // Nothing is handled here directly. The aspect gets a before call, then an around call
        // with a ProceedingJoinPoint that wraps the closure, and handleClick runs only when the
        // aspect proceeds it.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The array order this, v, joinPoint must match the casts in
        // RouteStepViewClickClosure.run.
        ProceedingJoinPoint linkClosureAndJoinPoint = new RouteStepViewClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
        aspectOf.onViewClicked(linkClosureAndJoinPoint);
    }

    /**
     * For a route tab, highlights the clicked tab with dialog_selected, clears the other two and
     * reports its zero-based index to the listener, so route_2 yields 1. For the expand button,
     * toggles between showAll and shrink2Thumbnail and flips isShowAll after the animation has
     * started. Any other id is ignored.
     */
    static final void handleClick(RouteStepView routeStepView, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.route_1) {
            routeStepView.route_1.setBackground(routeStepView.getResources().getDrawable(R.drawable.dialog_selected));
            routeStepView.route_2.setBackground(null);
            routeStepView.route_3.setBackground(null);
            ChangeListener onRouteLineSelectedListener = routeStepView.onRouteLineSelectedListener;
            if (onRouteLineSelectedListener != null) {
                onRouteLineSelectedListener.onChanged(0);
            }
        } else if (id == R.id.route_2) {
            routeStepView.route_1.setBackground(null);
            routeStepView.route_2.setBackground(routeStepView.getResources().getDrawable(R.drawable.dialog_selected));
            routeStepView.route_3.setBackground(null);
            ChangeListener onRouteLineSelectedListener = routeStepView.onRouteLineSelectedListener;
            if (onRouteLineSelectedListener != null) {
                onRouteLineSelectedListener.onChanged(1);
            }
        } else if (id == R.id.route_3) {
            routeStepView.route_1.setBackground(null);
            routeStepView.route_2.setBackground(null);
            routeStepView.route_3.setBackground(routeStepView.getResources().getDrawable(R.drawable.dialog_selected));
            ChangeListener onRouteLineSelectedListener = routeStepView.onRouteLineSelectedListener;
            if (onRouteLineSelectedListener != null) {
                onRouteLineSelectedListener.onChanged(2);
            }
        } else if (id == R.id.show_view_button) {
            if (routeStepView.isShowAll) {
                routeStepView.shrink2Thumbnail();
                routeStepView.isShowAll = false;
            } else {
                routeStepView.showAll();
                routeStepView.isShowAll = true;
            }

        }
    }

    /**
     * Returning true consumes every touch that reaches the panel, so touches on its empty space do
     * not pass to views underneath it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // handled
        super.onTouchEvent(event);
        return true;
    }

    public void setOnRouteLineSelectedListener(ChangeListener listener) {
        onRouteLineSelectedListener = listener;
    }

    /**
     * Shows the first routeLineNum tabs, hides the rest with GONE, and always resets the highlight
     * to the first tab without calling the listener. title needs at least routeLineNum entries; a
     * null or empty title keeps that tab's current text. For example, (2, "A", "") shows route_1
     * as "A", highlighted, and route_2 with its old text. Any count other than 1 to 3, including
     * 0, hides all three tabs.
     */
    public void setRouteLineNumAndTitle(int routeLineNum, String... title) {
        switch (routeLineNum) {
            case 1:
                route_1.setVisibility(VISIBLE);
                route_1.setBackground(getResources().getDrawable(R.drawable.dialog_selected));
                if (!TextUtils.isEmpty(title[0])) {
                    route_1.setText(title[0]);
                }
                route_2.setVisibility(GONE);
                route_3.setVisibility(GONE);
                break;
            case 2:
                route_1.setVisibility(VISIBLE);
                route_1.setBackground(getResources().getDrawable(R.drawable.dialog_selected));
                if (!TextUtils.isEmpty(title[0])) {
                    route_1.setText(title[0]);
                }
                route_2.setVisibility(VISIBLE);
                route_2.setBackground(null);
                if (!TextUtils.isEmpty(title[1])) {
                    route_2.setText(title[1]);
                }
                route_3.setVisibility(GONE);
                break;
            case 3:
                route_1.setVisibility(VISIBLE);
                route_1.setBackground(getResources().getDrawable(R.drawable.dialog_selected));
                if (!TextUtils.isEmpty(title[0])) {
                    route_1.setText(title[0]);
                }
                route_2.setVisibility(VISIBLE);
                route_2.setBackground(null);
                if (!TextUtils.isEmpty(title[1])) {
                    route_2.setText(title[1]);
                }
                route_3.setVisibility(VISIBLE);
                route_3.setBackground(null);
                if (!TextUtils.isEmpty(title[2])) {
                    route_3.setText(title[2]);
                }
                break;
            default:
                route_1.setVisibility(GONE);
                route_2.setVisibility(GONE);
                route_3.setVisibility(GONE);
                break;
        }
    }
}
