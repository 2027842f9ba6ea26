/*
 * Full-screen popup for choosing one person record from a scroll picker, with cancel, reset and
 * confirm buttons. Selecting a row runs, through AopClickAspect, a closure that stores that row's
 * record in selectedInfo. Each button passes the popup and selectedInfo to the matching
 * OnInfoActionListener method. A release above the picker area dismisses the popup.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NucleicAcidPopup extends PopupWindow {

    /**
     * Must stay declared before the static block, or its null initializer would overwrite what
     * initJoinPoint assigns.
     */
    private static JoinPoint.StaticPart selectJoinPoint = null;
    private final View contentView;
    private final TextView cancelButton;
    private final TextView resetButton;
    private final TextView confirmButton;
    private final ScrollPickerView picker;

    /**
     * Last real record selected; null until a record row has been selected.
     */
    private SelectPersonnelQueryInfo selectedInfo;

    static {
        initJoinPoint();
    }

    public interface OnInfoActionListener {
        void onConfirm(NucleicAcidPopup popupWindow, SelectPersonnelQueryInfo info);

        void onCancel(NucleicAcidPopup popupWindow, SelectPersonnelQueryInfo info);

        void onReset(NucleicAcidPopup popupWindow, SelectPersonnelQueryInfo info);

    }

    public NucleicAcidPopup(Context context, List<SelectPersonnelQueryInfo> infos, OnInfoActionListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_nucleic_view, null);
        cancelButton = contentView.findViewById(R.id.nculeiCancel);
        resetButton = contentView.findViewById(R.id.nculeiReset);
        confirmButton = contentView.findViewById(R.id.nculeiConfim);
        picker = contentView.findViewById(R.id.viewPickerView);

        //设置适配器
        picker.setLayoutManager(new LinearLayoutManager(context));
        ScrollPickerAdapter.PickerBuilder<SelectPersonnelQueryInfo> builder = new ScrollPickerAdapter.PickerBuilder<>(context);
        builder.setItems(infos);
        // With 2 leading and 5 visible rows, build adds two nulls before the records and 5 - 2 - 1
        // = 2 after them.
        builder.setStartPadding(2);
        builder.setVisibleCount(5);
        builder.setRenderer(new PersonnelItemRenderer());
        // updateSelectedInfo is not called here directly but from NucleicAcidClosure.run, with
        // this popup and the row view as its state.
        builder.setOnItemSelectedListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(selectJoinPoint, this, this, view);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect.aspectOf().onViewClicked(new NucleicAcidClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        });
        picker.setAdapter(builder.build());


        // The buttons do not dismiss the popup; each hands the popup and selectedInfo, possibly
        // null, to the listener.
        cancelButton.setOnClickListener(v -> {
            listener.onCancel(this, selectedInfo);
        });
        resetButton.setOnClickListener(v -> {
            listener.onReset(this, selectedInfo);
        });
        confirmButton.setOnClickListener(v -> {
            listener.onConfirm(this, selectedInfo);
        });
        setOutsideTouchable(true);
        // The popup covers the whole screen, so touches above the picker reach this listener. Only
        // an ACTION_UP with y above rlPickerView's top dismisses, and returning true swallows all
        // touches.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int pickerTop = contentView.findViewById(R.id.rlPickerView).getTop();
                int pointerY = (int) event.getY(); // 点击位置的y坐标
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (pointerY < pickerTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Semi-transparent black dims what lies behind the picker.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_psd_in_and_out);
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NucleicAcidScrollPickerPopWin.java", NucleicAcidPopup.class);
        selectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$0", "com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup", "android.view.View", "currentItemView", "", "void"), 46);
    }

    /**
     * Padding rows have a null tag and are skipped, so the previous record stays selected.
     */
    static final void updateSelectedInfo(NucleicAcidPopup popup, View itemView, JoinPoint joinPoint) {
        SelectPersonnelQueryInfo tag = (SelectPersonnelQueryInfo) itemView.getTag();
        if (tag != null) {
            popup.selectedInfo = tag;
        }
    }

}
