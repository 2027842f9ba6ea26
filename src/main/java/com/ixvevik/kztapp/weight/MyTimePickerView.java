/*
 * Date picker dialog in the manner of PickerView's TimePickerView: a title bar with cancel and
 * submit texts above one wheel per date field (year, month and day for YEAR_MONTH_DAY), each wheel
 * followed by its label. Submit reports the picked date to the OnTimeSelectListener and closes the
 * dialog; cancel only closes it. Either way the OnDismissListener is told.
 */
package com.ixvevik.kztapp.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class MyTimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String cancelText = "", submitText = "";
        private int contentSize = 18, titleSize = 18;
        private boolean outSideCancelable = true, cyclic, centerLabel = true, isDialog;
        private int titleColor = Color.BLACK, textColorCenter = Color.BLACK;
        private int submitColor = Color.BLUE, cancelColor = Color.BLUE;
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            this.contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * true shows the unit only on the selected row; the wheels here keep their label beside
         * them, so false and true both show it once per wheel.
         */
        public Builder setCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /**
         * true shows the picker as a centred dialog, false at the bottom of the screen.
         */
        public Builder setDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public MyTimePickerView build() {
            return new MyTimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDismissListener dismissListener;

    private MyTimePickerView(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, builder.cancelText, builder.cancelColor, builder.titleSize);
        TextView submit = text(context, builder.submitText, builder.submitColor, builder.titleSize);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearWheel = wheel(context, wheels, 1900, 2100, builder, builder.labels[0]);
        monthWheel = wheel(context, wheels, 1, 12, builder, builder.labels[1]);
        dayWheel = wheel(context, wheels, 1, 31, builder, builder.labels[2]);
        // The day wheel follows the month length, e.g. at most 29 in February of a leap year.
        NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> fitDays();
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        root.addView(wheels);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!builder.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onTimeSelect(selectedCalendar().getTime(), v);
            }
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    private static TextView text(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setPadding(size, size / 2, size, size / 2);
        return view;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, int min, int max, Builder builder, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(builder.cyclic);
        parent.addView(wheel);
        parent.addView(text(context, label, builder.textColorCenter, builder.contentSize));
        return wheel;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selectedCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return calendar;
    }

    public void setDate(Calendar date) {
        yearWheel.setValue(date.get(Calendar.YEAR));
        monthWheel.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        dayWheel.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
