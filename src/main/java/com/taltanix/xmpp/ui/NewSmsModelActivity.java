/*
 * Screen for writing a new SMS template: the content field is capped at 100 UTF-16 characters by
 * an inline input filter, touching the blank area hides the keyboard, back just finishes, and the
 * OK button's listener, NewSmsModelActivity$b, reads contentEdit and returns it as the activity
 * result.
 */
package com.taltanix.xmpp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

public class NewSmsModelActivity extends BaseActivity {

    /**
     * Package-visible because NewSmsModelActivity$b reads its text when OK is pressed.
     */
    EditText  contentEdit ;
    private LinearLayout blankLayout;
    /**
     * Created with the activity itself, so the listener can later reach contentEdit, the window
     * and setResult.
     */
    private View.OnClickListener okClickListener = new NewSmsModelActivity$b( this);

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
}
