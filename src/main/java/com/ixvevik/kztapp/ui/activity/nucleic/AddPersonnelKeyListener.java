/*
 * Input filter for NucleicAcidQueryAddPersonnelActivity that accepts only the characters listed in
 * the key_id_card string resource.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

import com.ixvevik.kztapp.R;

/**
 * 仅接受字符串资源中列出的字符
 */
class AddPersonnelKeyListener extends NumberKeyListener {
	final NucleicAcidQueryAddPersonnelActivity activity;

	AddPersonnelKeyListener(NucleicAcidQueryAddPersonnelActivity activity) {
		this.activity = activity;
	}
	@NonNull
	@Override
	protected char[] getAcceptedChars() {
		// The resource is read on every call, so the accepted set always matches the activity's
		// current resources.
		String accettedString = activity.getString(R.string.key_id_card);
		return accettedString.toCharArray();
	}

	@Override
	public int getInputType() {
		return android.text.InputType.TYPE_CLASS_TEXT;
	}
}
