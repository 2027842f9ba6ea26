/*
 * Two-state slide switch: a rounded track whose round thumb sits left when off and right when on.
 * A click goes through AopClickAspect, and the SlideButtonClickClosure it hands over runs
 * onClickBody, which flips the state and redraws.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SlideButton extends View implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    static {
        Factory factory = new Factory("SourceFile", SlideButton.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.base.widget.SlideButton", "android.view.View", "v", "", "void"), 0);
    }

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new SlideButtonClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(SlideButton button, View v, JoinPoint joinPoint) {
        button.checked = !button.checked;
        button.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float radius = getHeight() / 2f;
        paint.setColor(checked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, width, getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? width - radius : radius, radius, radius * 0.8f, paint);
    }
}
