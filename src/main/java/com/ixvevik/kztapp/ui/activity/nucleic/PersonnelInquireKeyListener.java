/*
 * Input filter for PersonnelInquireActivity. Unlike the other primary listeners, it draws its
 * accepted characters from key_not_id_card.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class PersonnelInquireKeyListener extends NumberKeyListener {
	final PersonnelInquireActivity activity;

	PersonnelInquireKeyListener(PersonnelInquireActivity activity) {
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
		// Text class, so the soft keyboard is a full text keyboard rather than digits only.
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
