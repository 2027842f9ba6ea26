/*
 * Input filter for NucleicAcidQueryActivity that lets through only the characters of the
 * key_id_card string resource.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class NucleicAcidQueryKeyListener extends NumberKeyListener {
	final NucleicAcidQueryActivity activity;

	NucleicAcidQueryKeyListener(NucleicAcidQueryActivity activity) {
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
		// Text class rather than a number class, so a full text keyboard is shown even though this
		// is a NumberKeyListener.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
