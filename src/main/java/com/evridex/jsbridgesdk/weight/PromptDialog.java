/*
 * Dialog asking the user for a line of text: a title, a message, an input field and up to two
 * buttons whose labels come from the page. The first label is the positive button (number 0),
 * the second the negative one (number 1); either hands its number and the entered text to the
 * OnClickBottomListener, which decides when to dismiss.
 */
package com.evridex.jsbridgesdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PromptDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private OnClickBottomListener onClickBottomListener;

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PromptDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PromptDialog setPositiveAndNegtive(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            positive = labels.get(0);
        }
        if (labels != null && labels.size() > 1) {
            negtive = labels.get(1);
        }
        return this;
    }

    public PromptDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(18);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        EditText input = new EditText(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (negtive != null) {
            Button negtiveBtn = new Button(context);
            negtiveBtn.setText(negtive);
            negtiveBtn.setOnClickListener(v -> {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick(1, input.getText().toString());
                }
            });
            buttons.addView(negtiveBtn, new LinearLayout.LayoutParams(0, -2, 1));
        }
        Button positiveBtn = new Button(context);
        positiveBtn.setText(positive == null ? context.getString(android.R.string.ok) : positive);
        positiveBtn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(0, input.getText().toString());
            }
        });
        buttons.addView(positiveBtn, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleTv);
        root.addView(messageTv);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);
    }

    public interface OnClickBottomListener {
        void onNegtiveClick(int number, String value);

        void onPositiveClick(int number, String value);
    }
}
