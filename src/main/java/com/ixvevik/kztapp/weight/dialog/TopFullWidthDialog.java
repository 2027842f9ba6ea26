/*
 * Dialog pinned to the top of the screen at full width, with the system bars hidden. onCreate sets
 * the layout and binds ButterKnife, then sizes and positions the window before hiding the bars.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;

public class TopFullWidthDialog extends Dialog {

    public TopFullWidthDialog(@NonNull Context context) {
        super(context, R.style.NucleicAcidDialogStyle);
    }


    /**
     * MATCH_PARENT width together with top gravity stretches the window across the top edge.
     * Outside touches cancel it.
     */
    private void initWindowLayout() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);//设置弹出窗口显示的横纵向位置
        onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);
    }

    protected void hideSystemUi() {
        int version = Build.VERSION.SDK_INT;
        if (version > 11 && version < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_full_width);
        ButterKnife.bind(this);

        initWindowLayout();
        hideSystemUi();
    }
}
