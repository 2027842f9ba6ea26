/*
 * Dialog fragment asking for a whole number: an input prefilled with the given value, and an OK
 * button that hands the entered text to the input listener and closes the dialog.
 */
package com.taltanix.base.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

public class DigitInputDialog extends DialogFragment {
    private static final String KEY_VALUE = "value";
    private OnInputListener listener;

    public DigitInputDialog() {
    }

    public DigitInputDialog(String value) {
        Bundle args = new Bundle();
        args.putString(KEY_VALUE, value);
        setArguments(args);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (getArguments() != null) {
            input.setText(getArguments().getString(KEY_VALUE));
            input.setSelection(input.getText().length());
        }
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = input.getText().toString().trim();
                    // an empty input is no number: nothing is reported
                    if (listener != null && value.length() > 0) {
                        listener.onInput(value);
                    }
                })
                .create();
    }

    public interface OnInputListener {
        void onInput(String value);
    }
}
