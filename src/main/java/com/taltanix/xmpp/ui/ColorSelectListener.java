/*
 * Handles taps on the palette swatches built by ChatPaintActivity. It writes the activity's
 * package-visible fields selectedColorIndex, eraserMode and paintColor directly, and then calls
 * updateBrush so the drawer picks up the change. Each tap first passes through AopClickAspect with
 * a join point, in the same way as the activity's own clicks.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.widget.FlaggedValueHolder;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ColorSelectListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * The activity whose palette lists and brush fields this listener reads and changes.
     */
    final ChatPaintActivity activity;

    static {
        initJoinPoints();
    }

    ColorSelectListener(ChatPaintActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ColorSelectListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.ColorSelectListener", "android.view.View", "v",
                        "", "void"), 196);
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);

        final AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = joinPoint;
        aopClickAspect.onViewClicked(new ColorSelectClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ColorSelectListener colorSelectListener, View view, JoinPoint joinPoint) {
        final ChatPaintActivity activity = colorSelectListener.activity;
        final int tappedIndex = (int) view.getTag();
        // Tapping the swatch that is already selected changes nothing, so the brush is not decoded
        // again.
        if (tappedIndex == activity.selectedColorIndex) {
            return;
        }

        // The previous swatch is restored to its idle look, eraser or plain colour, before the
        // selection index moves.
        final FlaggedValueHolder previousSwatch = activity.colorItems.get(activity.selectedColorIndex);
        if (previousSwatch.isChecked()) {
            activity.colorViews.get(activity.selectedColorIndex).setImageResource(R.drawable.paint_brush_eraser);
            activity.colorViews.get(activity.selectedColorIndex).setBackgroundResource(R.drawable.icon_alpha);
        } else {
            activity.colorViews.get(activity.selectedColorIndex).setImageResource(R.drawable.icon_alpha);
            activity.colorViews.get(activity.selectedColorIndex).setBackgroundColor(previousSwatch.getValue());
        }

        // Example: with index 1 selected, tapping index 0 restores view 1 to its plain colour,
        // highlights view 0 as the eraser and sets eraserMode to true. paintColor is kept, so
        // later picking a colour overwrites it.
        activity.selectedColorIndex = tappedIndex;
        final FlaggedValueHolder selectedSwatch = activity.colorItems.get(tappedIndex);
        // Only the tapped view is highlighted, even though both eraser entries share one holder.
        if (selectedSwatch.isChecked()) {
            activity.colorViews.get(tappedIndex).setImageResource(R.drawable.paint_brush_eraser_choosen);
            activity.colorViews.get(tappedIndex).setBackgroundResource(R.drawable.icon_alpha);
            activity.eraserMode = true;
        } else {
            activity.eraserMode = false;
            activity.colorViews.get(tappedIndex).setImageResource(R.drawable.paint_brush_color_choosen);
            activity.colorViews.get(tappedIndex).setBackgroundColor(selectedSwatch.getValue());
            activity.paintColor = selectedSwatch.getValue();
        }

        activity.updateBrush();
    }
}
