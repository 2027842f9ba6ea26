/*
 * Companion filter for NucleicAcidQueryAddPersonnelActivity, identical to AddPersonnelKeyListener
 * except that it uses key_not_id_card.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class AddPersonnelAltKeyListener extends NumberKeyListener {
	final NucleicAcidQueryAddPersonnelActivity activity;

	AddPersonnelAltKeyListener(NucleicAcidQueryAddPersonnelActivity activity) {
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
		// Text class, so the keyboard shown is a full text one despite the NumberKeyListener base.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
