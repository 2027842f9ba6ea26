/*
 * Dialog fragment that offers a fixed list of values with the current one checked; picking one
 * reports it to the listener and closes the dialog.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Arrays;

@SuppressLint("ValidFragment")
public class ValuePickerDialog extends DialogFragment {
    private static final String[] VALUES = {"10", "20", "30", "50", "100"};

    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    private final String currentValue;
    private OnValueSelectedListener listener;

    /**
     * The system makes the dialog again with this one after recreation, without the value and
     * the listener; onCreate then closes it, and the row opens it anew.
     */
    public ValuePickerDialog() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public ValuePickerDialog(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int checked = Arrays.asList(VALUES).indexOf(currentValue);
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(VALUES, checked, (dialog, which) -> {
                    if (listener != null) {
                        listener.onValueSelected(VALUES[which]);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
