/*
 * Companion filter for ResidentsMpRegisterActivity, identical to ResidentsMpKeyListener except
 * that it uses key_not_id_card.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class ResidentsMpAltKeyListener extends NumberKeyListener {
	final ResidentsMpRegisterActivity activity;

	ResidentsMpAltKeyListener(ResidentsMpRegisterActivity activity) {
		this.activity = activity;
	}
	@NonNull
	@Override
	protected char[] getAcceptedChars() {
		String accettedString = activity.getString(R.string.key_not_id_card);
		return accettedString.toCharArray();
	}

	@Override
	public int getInputType() {
		// Reports a text input type so the soft keyboard is not restricted to a numeric layout.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
