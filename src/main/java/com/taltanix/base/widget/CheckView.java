/*
 * Check mark of a selectable list row: shows a checked or unchecked box. It takes no clicks itself,
 * so taps reach the row, whose listener toggles it.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckView extends AppCompatImageView implements Checkable {
    private boolean checked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
        updateImage();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void updateImage() {
        setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
