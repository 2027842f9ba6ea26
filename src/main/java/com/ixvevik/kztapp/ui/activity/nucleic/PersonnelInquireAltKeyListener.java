/*
 * Companion filter for PersonnelInquireActivity. Here the Alt variant is the one that uses
 * key_id_card, the reverse of the other listener pairs.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class PersonnelInquireAltKeyListener extends NumberKeyListener {
	final PersonnelInquireActivity activity;

	PersonnelInquireAltKeyListener(PersonnelInquireActivity activity) {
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
		// Text class, so the keyboard can show characters beyond digits.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
