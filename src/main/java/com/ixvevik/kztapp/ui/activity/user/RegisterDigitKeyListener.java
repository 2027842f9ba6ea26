/*
 * Works like RegisterNumberKeyListener but limits input to the digit_characters string resource.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

class RegisterDigitKeyListener extends NumberKeyListener {

    final RegisterActivity activity;

    RegisterDigitKeyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected char[] getAcceptedChars() {
        return activity.getString(R.string.digit_characters).toCharArray();
    }

    @Override
    public int getInputType() {
        // Reports TYPE_CLASS_TEXT, so a text keyboard is shown even though only the listed
        // characters are accepted.
        return InputType.TYPE_CLASS_TEXT;
    }
}
