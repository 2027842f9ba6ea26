/*
 * Screen for writing a new SMS template: the content field is capped at 100 UTF-16 characters by
 * an inline input filter, touching the blank area hides the keyboard, back just finishes, and the
 * OK button's listener, OkClickListener, reads contentEdit and returns it as the activity
 * result.
 */
package com.taltanix.xmpp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewSmsModelActivity extends BaseActivity {

    /**
     * Package-visible because OkClickListener reads its text when OK is pressed.
     */
    EditText  contentEdit ;
    private LinearLayout blankLayout;
    /**
     * Created with the activity itself, so the listener can later reach contentEdit, the window
     * and setResult.
     */
    private View.OnClickListener okClickListener = new OkClickListener( this);

    protected void hideKeyboard(){
        // With nothing focused there is no window token to pass, so the keyboard is left alone.
        if(getCurrentFocus() != null){
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_newsmsmodel);

        InputFilter[] filters = {new InputFilter() {
            private int maxLength = 100;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
                int destLength = dest.length();

                // Length the field keeps after the replaced range is removed; maxSourceLength is
                // how many source characters still fit. Example: dest of 98 chars, no selection,
                // typing "abcde" gives newLength 98 and maxSourceLength 2, so only "ab" is kept.
                int newLength = destLength - (destEnd - destStart);
                int maxSourceLength = maxLength - newLength;
                // A field that is already full rejects the insert and shows the length toast.
                if (maxSourceLength <= 0) {
                    ToastUtils.showShort(R.string.lengthout);
                    return "";
                } else if (maxSourceLength >= end - start) {
                    // source 全部写入也不会超过最大值
                    return null;
                } else {
                    int nSelEndPos = start + maxSourceLength;
                    // Cutting between a high surrogate and its low surrogate would leave half a
                    // character, so the cut moves back one; if that leaves nothing, as with one
                    // free slot and an emoji typed, the input is rejected.
                    if (Character.isHighSurrogate(source.charAt(nSelEndPos - 1))) {
                        // 如果最后一个字符为高位代理字符，则到高位代理字符之前就截止
                        --nSelEndPos;

                        if (nSelEndPos == start) {
                            return "";
                        }
                    }
                    return source.subSequence(start, nSelEndPos);
                }
            }
        }};

        contentEdit = (EditText) findViewById(R.id.newsmsmodel_content);
        contentEdit.setFilters(filters);
        blankLayout = (LinearLayout) findViewById(R.id.newsmsmodel_blank);
        blankLayout.setOnTouchListener((v, event) -> {
            hideKeyboard();
            // Returning false leaves the touch unconsumed.
            return  false;
        });
        findViewById(R.id.back).setOnClickListener((v) -> {
            onBackClick(v);
        });
        findViewById(R.id.newsmsmodel_ok).setOnClickListener(okClickListener);
    }

    private void onBackClick(View v) {
        finish();
    }

    /*
     * Click listener for the OK button of NewSmsModelActivity: onClick builds an AspectJ join point
     * from a static part prepared once for the class and hands a closure over this listener, the view
     * and the join point to AopClickAspect, while onOkClicked holds the actual behaviour of checking
     * the template text and returning it as the activity result.
     */
    static class OkClickListener implements View.OnClickListener {

        final NewSmsModelActivity activity;

        OkClickListener(NewSmsModelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect.aspectOf().onViewClicked(new OkClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        static final void onOkClicked(OkClickListener _this, View v, JoinPoint joinPoint) {
            if (v.getId() == R.id.newsmsmodel_ok) {
                InputMethodManager systemService;
                // peekDecorView can return null before the window has a decor view; the keyboard is
                // then not hidden.
                View view = _this.activity.getWindow().peekDecorView();
                systemService = (InputMethodManager) _this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (view != null) {
                    systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Whitespace-only input counts as empty, yet the extra stores the untrimmed text, so "
                // hi " is accepted and saved with its spaces.
                if (_this.activity.contentEdit.getText().toString().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("model", _this.activity.contentEdit.getText().toString());
                    ToastUtils.showShort("短信模板添加成功");
                    _this.activity.setResult(20, intent);
                    _this.activity.finish();
                } else {
                    ToastUtils.showShort("模版内容不可为空");
                }
            }
        }

        static {
            initJoinPoint();
        }

        /**
         * Assigned by the static block above; the declaration has no initializer, and adding one would
         * run after that block and overwrite the value.
         */
        private static JoinPoint.StaticPart staticPart;

        private static void initJoinPoint() {
            Factory factory = new Factory("SourceFile", OkClickListener.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.NewSmsModelActivity$OkClickListener", "android.view.View", "v", "", "void"), 103);
        }
    }
}
