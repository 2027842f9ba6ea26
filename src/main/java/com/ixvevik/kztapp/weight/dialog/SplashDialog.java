/*
 * Shows a centered agreement dialog whose text holds two tappable links. Its two buttons report
 * accept or decline to an AgreementListener, together with the dialog itself. Neither the back key
 * nor an outside touch can cancel it, so within this class nothing closes it, and closing is left
 * to the listener. onCreate binds the views, fixes the window and hides the system bars. It then
 * builds a spannable copy of the agreement string in which each link opens JSBridgeWebActivity
 * with a title and a url extra.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;

/**
 * <p>
 * 启动页弹窗
 */
public class SplashDialog extends Dialog {
    /**
     * Used for string and color lookups and to start the link activities.
     */
    private final Context context;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private AgreementListener listener;

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the choice and this dialog, so the listener can act on the dialog itself, for
     * example to dismiss it.
     */
    public interface AgreementListener {

        void onAgreementChoice(boolean agree, SplashDialog dialog);
    }

    public SplashDialog(@NonNull Context context) {
        super(context, R.style.NucleicAcidDialogStyle);
        this.context = context;
    }

    /**
     * The final setCancelable(false) overrides the earlier cancel on outside touch, because Dialog
     * cancels on an outside touch only while it is cancelable. The back key is blocked as well.
     */
    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
        this.setCancelable(false);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        // Both buttons only notify the listener and neither dismisses here. The listener must be
        // set before either button is tapped.
        switch (view.getId()) {
            case R.id.btn_confirm:
                listener.onAgreementChoice(true, this);
                break;
            case R.id.btn_cancel:
                listener.onAgreementChoice(false, this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splash);
        ButterKnife.bind(this);
        setupWindow();
        hideSystemUi();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.splash_agreement_text));
        // A link starts at the first 《 and covers six characters. For example, with 《 at index 12
        // the span runs from 12 up to 18, exclusive. The text must contain 《 at least six
        // characters before its end, or setSpan throws.
        int UsServiceStartIndex = context.getString(R.string.splash_agreement_text).indexOf("《");
        int UsServiceEndIndex = UsServiceStartIndex + 6;
        // Tapping this span opens the web activity with its own title and url. updateDrawState
        // recolors the link and removes the underline that ClickableSpan draws by default.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://service.example/app/ui/kzt-agreement.html"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_agreement_link));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan, UsServiceStartIndex, UsServiceEndIndex, 0);

        // lastIndexOf picks the final 《, so when the text has two marks this second span covers a
        // different six-character run.
        int disclaimerStartIndex = context.getString(R.string.splash_agreement_text).lastIndexOf("《");
        int disclaimerEndIndex = disclaimerStartIndex + 6;
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://service.example/app/ui/kzt-policy.html"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_agreement_link));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(policySpan, disclaimerStartIndex, disclaimerEndIndex, 0);
        tvContent.setText(ssb);
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the links
        // are drawn but do not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Uses the same API-level split as the other dialogs. Levels 12 to 18 take the first branch,
     * 19 and up hide both system bars in sticky immersive mode, and 11 and lower are left
     * untouched.
     */
    protected void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
