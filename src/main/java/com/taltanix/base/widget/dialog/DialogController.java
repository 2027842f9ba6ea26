/*
 * Ties a CommonDialog to its Window and, once configured, to the DialogViewHolder that finds views
 * in its content. Params collects the settings made by CommonDialog.Builder. apply then builds the
 * view holder, sets it as the dialog's content, and fills in texts, click listeners and visibility
 * by view id. It also sets the window's animation, dimming, size and gravity. Until apply has run,
 * viewHolder is null and findView returns null.
 */
package com.taltanix.base.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

class DialogController {
    private CommonDialog dialog;
    private Window window;
    public DialogViewHolder viewHolder;
    public DialogController(CommonDialog commonDialog,Window window){
            dialog=commonDialog;
            this.window=window;
    }
    public Window getWindow(){
          return  window;
    }
    public CommonDialog getDialog(){
        return  dialog;
    }
    public <T extends View> T findView(@IdRes int viewId) {
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.findView(viewId);
    }
    private void setViewHolder(DialogViewHolder viewHelper) {
        this.viewHolder = viewHelper;
    }
    public static class Params{
        public int layoutRes;
        public View customView;
        public boolean cancelable = true;
        /**
         * These arrays are keyed by view id, and each entry is applied to the matching view in
         * apply; an id not found in the layout is skipped silently.
         */
        public SparseArray<CharSequence> texts=new SparseArray<>();
        public SparseArray<Boolean> booleanValues=new SparseArray<>();
        public SparseArray<View.OnClickListener> clickListeners=new SparseArray<>();

        /**
         * Defaults give a centered dialog sized to its content.
         */
        public int width= ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height= ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity= Gravity.CENTER;
        public int backgroundRes=0;
        public int animationRes = 0;
        public boolean dimEnabled = true;

        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public Context context;
        public int themeRes;

        public Params(Context context, int themeResId) {
            this.context = context;
            this.themeRes = themeResId;
        }
        public void apply(DialogController dialogController) {
            DialogViewHolder viewHelper = null;
            if (layoutRes != 0) {
                viewHelper = new DialogViewHolder(context, layoutRes);
            }
            // Checked after layoutRes, so when both are set the custom view wins; when neither is
            // set, apply throws.
            if (customView != null) {
                viewHelper = new DialogViewHolder(context);
                viewHelper.setRootView(customView);
            }
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置设置布局 setContentView");
            }
            // The background goes on the content's root view, not on the window.
            if (backgroundRes != 0) {
                viewHelper.getRootView().setBackgroundResource(backgroundRes);
            }
            dialogController.getDialog().setContentView(viewHelper.getRootView());
            // Stored only after the content is set; from here on the dialog's findView can find
            // views.
            dialogController.setViewHolder(viewHelper);
            int textArraySize = texts.size();
            for (int i = 0; i < textArraySize; i++) {
                viewHelper.setText(texts.keyAt(i), texts.valueAt(i));
            }

            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                viewHelper.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            int booleanArraySize = booleanValues.size();
            for (int i = 0; i < booleanArraySize; i++) {
                // true makes the view VISIBLE, false makes it GONE.
                viewHelper.setVisible(booleanValues.keyAt(i), booleanValues.valueAt(i));
            }

            // 配置自定义效果
            Window window = dialogController.getWindow();
            if (animationRes != 0) {
                window.setWindowAnimations(animationRes);
            }
            // 设置对话框背景是否变暗
            if (!dimEnabled) {
                // A dim amount of 0 leaves the backdrop undimmed; otherwise FLAG_DIM_BEHIND dims
                // it.
                window.setDimAmount(0f);
            }else {
                // 设置对话框背景变暗
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            // Width, height and gravity are copied onto the window's current attributes and
            // written back. For example, setFullWidth plus setBottomGravity gives a MATCH_PARENT
            // width pinned to the bottom.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = gravity;
            window.setAttributes(layoutParams);
        }

    }
}
