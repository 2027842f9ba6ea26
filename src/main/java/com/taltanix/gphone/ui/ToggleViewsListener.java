/*
 * Shows or hides a group of four views together on each click. The image view's on-screen state
 * decides which way it goes. The views are fixed at construction. Each click is first wrapped in
 * an AspectJ join point and passed to AopClickAspect, whose closure leads to onClickBody. The
 * stored activity is not read by the click body.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ToggleViewsListener implements View.OnClickListener {
    final GphoneActivity activity;
    /**
     * Decides the toggle direction; the button, layout and checkbox simply follow it.
     */
    final ImageView imageView;
    final ImageButton imageButton;
    final RelativeLayout layout;
    final CheckBox checkBox;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    ToggleViewsListener(GphoneActivity activity, ImageView imageView, ImageButton button, RelativeLayout layout, CheckBox box) {
        this.activity = activity;
        this.imageView = imageView;
        imageButton = button;
        this.layout = layout;
        checkBox = box;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ToggleViewsListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ToggleViewsListener", "android.view.View", "v",
                "", "void"), 1642);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ToggleViewsClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * isShown is true only if the image view and all its ancestors are visible and it is attached,
     * so it can be false even while its own visibility is VISIBLE. Example: with the image view
     * VISIBLE under a GONE parent, the else branch sets all four VISIBLE, and every later click
     * takes that branch again. Hiding uses GONE, so the views give up their space. All four views
     * must be non-null.
     */
    static final void onClickBody(ToggleViewsListener listener, View view, JoinPoint point) {
        if (listener.imageView.isShown()) {
            listener.imageButton.setVisibility(View.GONE);
            listener.layout.setVisibility(View.GONE);
            listener.imageView.setVisibility(View.GONE);
            listener.checkBox.setVisibility(View.GONE);
        } else {
            listener.imageButton.setVisibility(View.VISIBLE);
            listener.layout.setVisibility(View.VISIBLE);
            listener.imageView.setVisibility(View.VISIBLE);
            listener.checkBox.setVisibility(View.VISIBLE);
        }
    }
}
