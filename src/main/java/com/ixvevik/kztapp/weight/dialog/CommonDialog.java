/*
 * Generic confirm/cancel dialog with a title, an optional plain or spannable message, and an
 * optional input field. Button clicks go through AopClickAspect: onClick builds a join point and
 * calls beforePoint, then gives onViewClicked a CommonDialogClickClosure whose run calls
 * handleClick. handleClick reports the choice to the callback and then dismisses the dialog.
 * Setters that touch views need onCreate to have run, so they belong after show(). setCallback
 * must be called before either button is pressed.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;
import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.util.ImageUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonDialog extends Dialog implements View.OnClickListener{
    
    private final String message;
    
    /**
     * Default title text; the constructor always overwrites it.
     */
    private String title = "提示";
    
    private TextView titleView;
    
    private TextView messageView;
    
    private Button cancelButton;
    
    private Button confirmButton;
    
    private EditText inputEdit;
    
    private CommonDialogCallback callback;
    
    // Static join point of onClick
    private static JoinPoint.StaticPart onClickStaticPart;
    
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View view) {
        // beforePoint always runs first. handleClick runs only if the aspect's onViewClicked
        // proceeds the closure, so the aspect decides whether a click takes effect.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf()
                .beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The order (dialog, view, join point) is what CommonDialogClickClosure casts back;
        // changing it breaks those casts.
        Object[] state = new Object[]{this, view, joinPoint};
        aspectOf.onViewClicked(new CommonDialogClickClosure(state).linkClosureAndJoinPoint(69648));
    }
    
    
    static {
        initAspect();
    }
    
    public CommonDialog(@NonNull Context context, String title, String message) {
        super(context, R.style.NucleicAcidDialogStyle);
        this.title = title;
        this.message = message;
    }
    
    /**
     * Describes onClick's signature for the join point. The declaring-type string and the number
     * are passed exactly as given.
     */
    private static void initAspect() {
        Factory factory = new Factory("CommonDialog.java", CommonDialog.class);
        onClickStaticPart =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.ixvevik.kztapp.weight.dialog.CommonDialog", "android.view.View", "v", "",
                                "void"), 142);
    }
    
    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);//设置弹出窗口显示的横纵向位置
        onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);
    }
    
    public void setCancelText(String text) {
        cancelButton.setText(text);
    }
    
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }
    
    /**
     * Shows the input in place of the message; read the entered text back with getInputText.
     */
    public void showInputField() {
        inputEdit.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }
    
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are looked up only after setContentView, so every view field is null
        // until onCreate has run.
        setContentView(R.layout.dialog_common);
        setupWindow();
        
        ImageUtils.setFullScreen(this);
        
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        inputEdit = findViewById(R.id.et_input);
        
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        titleView.setText(title);
        // A null or empty message hides the message view rather than showing a blank line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
    }
    
    public String getInputText() {
        return inputEdit.getText().toString();
    }
    
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
    
    public void setMessageSpannable(SpannableStringBuilder spannable) {
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannable, TextView.BufferType.SPANNABLE);
        messageView.setVisibility(View.VISIBLE);
    }
    
    
    /**
     * Both buttons call the callback before dismissing, so the callback sees the dialog still
     * showing. Any other id is ignored.
     */
    static final void handleClick(CommonDialog dialog, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dialog.callback.onResult(false, dialog);
                dialog.dismiss();
                break;
            case R.id.btn_confirm:
                dialog.callback.onResult(true, dialog);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
    
    public void setCallback(CommonDialogCallback callback) {
        this.callback = callback;
    }
    
    public interface CommonDialogCallback {
        void onResult(boolean isConfirm, CommonDialog dialog);
    }
}
