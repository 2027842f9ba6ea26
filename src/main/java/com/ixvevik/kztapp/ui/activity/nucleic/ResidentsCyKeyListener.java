/*
 * Input filter for ResidentsCyRegisterActivity that accepts only the characters listed in the
 * key_id_card string resource.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class ResidentsCyKeyListener extends NumberKeyListener {
	final ResidentsCyRegisterActivity activity;

	ResidentsCyKeyListener(ResidentsCyRegisterActivity activity) {
		this.activity = activity;
	}
	@NonNull
	@Override
	protected char[] getAcceptedChars() {
		String accettedString = activity.getString(R.string.key_id_card);
		return accettedString.toCharArray();
	}

	@Override
	public int getInputType() {
		// Text class, so a full text keyboard is shown even though filtering comes from
		// NumberKeyListener.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
