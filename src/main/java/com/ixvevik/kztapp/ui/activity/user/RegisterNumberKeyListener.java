/*
 * Limits a RegisterActivity input to the characters in the number_characters string resource,
 * while reporting a plain-text input type.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

class RegisterNumberKeyListener extends NumberKeyListener {

    final RegisterActivity activity;

    RegisterNumberKeyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected char[] getAcceptedChars() {
        // The accepted set is read from the activity's resources each time it is asked for.
        return activity.getString(R.string.number_characters).toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
