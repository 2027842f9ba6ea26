/*
 * Compound view for a labelled text entry capped at 64 characters. An EmojiFilter sized to 64 sits
 * on the edit box, and the text watcher also cuts longer text to its first 64 characters while
 * keeping the cursor within the new end. Every change, including the one caused by that cut, is
 * reported through TextChangeListener with the position from setEditText. A placeholder view is
 * hidden while the edit box has focus and shown again when focus leaves.
 */
package com.taltanix.emergency.ui.upload.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.base.utils.filter.text.EmojiFilter;
import com.taltanix.sdk.R;

public class UploadTextView extends LinearLayout {
    private TextView descLableView;
    private EditText edit;

    private TextChangeListener onEditTextChanged;
    private int position;



    public UploadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.upload_view_text,this);
        edit=(EditText)findViewById(R.id.edittext_edit);
        descLableView=(TextView) findViewById(R.id.desc_lable);
        edit.setFilters(new InputFilter[]{new EmojiFilter(64)});
        edit.setSingleLine(false);
        // The placeholder never takes focus or clicks itself; its only role is to be shown or
        // hidden by the focus listener below.
        findViewById(R.id.upload_choose_text).setFocusable(false);
        findViewById(R.id.upload_choose_text).setClickable(false);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                findViewById(R.id.upload_choose_text).setVisibility(GONE);
            }else {
                findViewById(R.id.upload_choose_text).setVisibility(VISIBLE);
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("------befor--"+s);


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Editable editable = edit.getText();
                int len = editable.length();
                // Example: pasting up to 70 characters with the cursor at 70 keeps characters 0 to
                // 63 and moves the cursor to 64, while a cursor at 10 stays at 10. The setText
                // below re-enters this watcher with 64 characters, which passes this check and
                // only reports the text.
                if (len > 64) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String strFull = editable.toString();
                    String strComp = strFull.substring(0, 64);
                    edit.setText(strComp);
                    editable = edit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                Editable text = edit.getText();

                // Changes are reported only when a listener is set; the third argument is always
                // 0.
                if (onEditTextChanged!=null){
                    onEditTextChanged.onTextChanged(text.toString(),position,0);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    public interface TextChangeListener{
         void  onTextChanged(String changes,int position,int moduleId);
    }

    /**
     * A null listener is allowed and just stops change reports.
     */
    public void setEditText(TextChangeListener onEditTextChanged,int  position) {
        this.position=position;
        this.onEditTextChanged = onEditTextChanged;
    }

    public String getDescLable() {
        return descLableView.getText().toString();
    }

    public String getText(){
        return edit.getText().toString();
    }

    public void setDescLable(String descLable) {
        this.descLableView.setText(descLable);
    }

    /**
     * Goes through the same text watcher, so a listener that has been set is called with the new
     * text.
     */
    public void setText(String text){
        edit.setText(text);
    }

    public UploadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadTextView(Context context) {
        super(context);
        init(context);
    }

}
