/*
 * Full-screen popup that lets the user pick one string from a scroll picker. Selecting a row runs,
 * through AopClickAspect, a closure that stores that row's tag in selectedTag. Tapping the
 * selected row reports selectedTag to the OnTagSelectListener. A release above the picker area
 * dismisses the popup.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AppSelectPopup extends PopupWindow {

    /**
     * Kept before the static block so its null initializer does not overwrite the value set by
     * initJoinPoint.
     */
    private static JoinPoint.StaticPart selectJoinPoint = null;
    private final View contentView;
    private final ScrollPickerView pickerView;
    private String selectedTag;

    static {
        initJoinPoint();
    }

    public AppSelectPopup(Context context, List<String> tags, OnTagSelectListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_app_select_view, null);
        pickerView = contentView.findViewById(R.id.viewPickerView);
        pickerView.setLayoutManager(new LinearLayoutManager(context));
        ScrollPickerAdapter.PickerBuilder<String> builder = new ScrollPickerAdapter.PickerBuilder<>(context);
        builder.setItems(tags);
        // Two null rows go above the tags and 5 - 2 - 1 = 2 below, so even the first and last tags
        // have two rows on either side.
        builder.setStartPadding(2);
        builder.setVisibleCount(5);
        builder.setRenderer(new StringItemRenderer());
        // selectedTag is still null if no tag row has been selected yet.
        builder.setOnItemClickListener(view -> listener.onSelect(this, selectedTag));
        // The selection body is not called directly here; it sits behind AppSelectClosure, whose
        // run calls updateSelectedTag with this popup and the row view.
        builder.setOnItemSelectedListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(selectJoinPoint, this, this, view);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect.aspectOf().onViewClicked(new AppSelectClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        });
        pickerView.setAdapter(builder.build());
        setOutsideTouchable(true);
        // The popup fills the screen, so touches above the picker land here. An ACTION_UP whose y
        // lies above rlPickerView's top dismisses, and returning true consumes every touch.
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
        // Semi-transparent black dims the screen behind the picker.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_psd_in_and_out);
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AppSelectScrollPickerPop.java", AppSelectPopup.class);
        selectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$1", "com.ixvevik.kztapp.weight.scrollpicker.AppSelectPopup", "android.view.View", "currentItemView", "", "void"), 46);
    }

    /**
     * Padding rows carry a null tag and are ignored, so selectedTag keeps the last real string.
     */
    static final void updateSelectedTag(AppSelectPopup popup, View itemView, JoinPoint joinPoint) {
        String tag = (String) itemView.getTag();
        if (tag != null) {
            popup.selectedTag = tag;
        }
    }

    public interface OnTagSelectListener {
        void onSelect(AppSelectPopup popupWindow, String selectedTag);
    }
}
