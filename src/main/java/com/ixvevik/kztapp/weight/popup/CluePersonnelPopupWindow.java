/*
 * Shows the fields of one CluePersonnelInfo in a full-screen popup over a translucent dark
 * background, with an animation style. The constructor copies each text value into its TextView,
 * routes the close icon through AopClickAspect, and adds a touch rule that closes the window when
 * a finger lifts above the txt_time view. The close click builds a JoinPoint from the static part
 * made in initPointcuts. It wraps that join point in a CluePersonnelClickClosure, whose run method
 * finally calls onDismissClicked.
 */
package com.ixvevik.kztapp.weight.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvevik.kztapp.R;
import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.CluePersonnelInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CluePersonnelPopupWindow extends PopupWindow {

    private View contentView;

    /**
     * info must not be null, because every getter is called on it without a check.
     */
    public CluePersonnelPopupWindow(Context context, CluePersonnelInfo info) {
        //创建PopupWindow时要提供一个View
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clue_dispatch_info, null);
        ImageView imgDismiss = contentView.findViewById(R.id.img_dismiss);
        TextView txtName = contentView.findViewById(R.id.txt_name);
        TextView txtSex = contentView.findViewById(R.id.txt_sex);
        TextView txtZy = contentView.findViewById(R.id.txt_zy);
        TextView txtCard = contentView.findViewById(R.id.txt_card);
        TextView txtArea = contentView.findViewById(R.id.txt_area);
        TextView txtCom = contentView.findViewById(R.id.txt_com);
        TextView txtBuild = contentView.findViewById(R.id.txt_build);
        TextView txtRem = contentView.findViewById(R.id.txt_rem);
        // When TextUtils.isEmpty reports a value as null or empty, the field falls back to an
        // empty string, so a missing value clears the view instead of passing null to setText.
        txtName.setText(TextUtils.isEmpty(info.getXm()) ? "" : info.getXm());
        txtSex.setText(TextUtils.isEmpty(info.getXbName()) ? "" : info.getXbName());
        txtZy.setText(TextUtils.isEmpty(info.getZbName()) ? "" : info.getZbName());
        txtCard.setText(TextUtils.isEmpty(info.getSfzh()) ? "" : info.getSfzh());
        txtArea.setText(TextUtils.isEmpty(info.getSsxqName()) ? "" : info.getSsxqName());
        txtCom.setText(TextUtils.isEmpty(info.getSsxiaoqName()) ? "" : info.getSsxiaoqName());
        txtBuild.setText(TextUtils.isEmpty(info.getLdh()) ? "" : info.getLdh());
        txtRem.setText(TextUtils.isEmpty(info.getBz()) ? "" : info.getBz());
        imgDismiss.setOnClickListener(v -> {
            // 点击经 AopClickAspect 切面分发
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            // beforePoint gets the join point first. onViewClicked then gets a closure holding
            // this window, the clicked view and the join point, and running that closure is what
            // reaches onDismissClicked.
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            // The order window, view, join point must match the indexes that
            // CluePersonnelClickClosure.run casts from.
            Object[] state = {this, v, joinPoint};
            aspect.onViewClicked(new CluePersonnelClickClosure(state).linkClosureAndJoinPoint(69648));
        });
        this.setOutsideTouchable(true);

        // 设置页面的触摸事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The boundary is read again on every event from txt_time's current top. Lifting
                // at y=120 with top=300 dismisses; lifting at y=350 does not.
                int top = contentView.findViewById(R.id.txt_time).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Every event is consumed, including ACTION_DOWN, which is what makes the later
                // ACTION_UP reach this listener at all.
                return true;
            }
        });
        setContentView(contentView);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB black with alpha 0xB0 (176 of 255), so the screen behind shows through darkened.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);

        //设置PopupWindow出现和消失动画
        setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * Target reached through the closure. The view and join point are received but only the window
     * is used.
     */
    static final void onDismissClicked(CluePersonnelPopupWindow window, View view, JoinPoint joinPoint) {
        window.dismiss();
    }

    /**
     * Filled in by the static initializer before any instance exists, so the click lambda always
     * sees it set.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("CluePersonnelPopupWindow.java", CluePersonnelPopupWindow.class);
        // Describes a method-execution join point: the method lambda$new$0 declared on
        // CluePersonnelPopupWindow, with one View parameter v, returning void. The trailing 48
        // is the source line recorded in it.
        clickStaticPart =  factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$0", "com.ixvevik.kztapp.weight.popup.CluePersonnelPopupWindow", "android.view.View", "v", "", "void"), 48);
    }
}
