/*
 * Shows a menu dialog of up to five buttons, one per non-empty label passed to a constructor, and
 * reports which one was tapped. All buttons share one PhotoDialogClickListener. It reads the
 * package-visible listener field, calls it with the button's index and dismisses the dialog.
 * Labels are fixed at construction, so the visible buttons are those filled in before
 * onCreateDialog runs.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.taltanix.sdk.R;

/**
 * The type Photo dialog.
 *
 * 菜单的Dialog
 */
@SuppressLint("ValidFragment")
public class PhotoDialog extends DialogFragment {
	/**
	 * The Texts.
	 */
	private String[] texts= new String[]{"", "", "", "", ""};
	/**
	 * Parallel to texts: buttonIds[i] shows texts[i], and the click listener maps these ids back
	 * to indexes 0 to 4.
	 */
	private int[] buttonIds = new int[]{R.id.dialog_btn1, R.id.dialog_btn2, R.id.dialog_btn3, R.id.dialog_btn4, R.id.dialog_btn5};
	private View.OnClickListener clickListener = new PhotoDialogClickListener(this);
	
	/**
	 * The interface On photo button click listener.
	 */
	public interface OnPhotoButtonClickListener{
		/**
		 * On click.
		 *
		 * @param index the index
		 */
		void onClick(int index);
	}
	
	/**
	 * The Listener.
	 */
	OnPhotoButtonClickListener listener;

    /**
     * Instantiates a new Photo dialog.
     */
    public PhotoDialog(){
    }

    /**
     * Instantiates a new Photo dialog.
     *
     * @param one the one
     */
    public PhotoDialog(String one){
    	texts[0] = one;
    }

    /**
     * Instantiates a new Photo dialog.
     *
     * @param one the one
     * @param two the two
     */
    public PhotoDialog(String one, String two){
    	texts[0] = one;
    	texts[1] = two;
    }

    /**
     * Instantiates a new Photo dialog.
     *
     * @param one   the one
     * @param two   the two
     * @param three the three
     */
    public PhotoDialog(String one, String two, String three){
    	texts[0] = one;
    	texts[1] = two;
    	texts[2] = three;
    }

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if(savedInstanceState != null && savedInstanceState.getStringArray("photo_dialog_texts") != null){
			texts = savedInstanceState.getStringArray("photo_dialog_texts");
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
		Button button;
		int size = buttonIds.length;
		for(int i = 0; i < size; i++){
			button = (Button) view.findViewById(buttonIds[i]);
			button.setOnClickListener(clickListener );
			// Empty labels hide their button, so the one-label constructor shows only dialog_btn1;
			// labels must not be null, since length() is called on each.
			if(texts[i].length()>0){
				button.setText(texts[i]);
				button.setVisibility(View.VISIBLE);
			}else{
				button.setVisibility(View.GONE);
			}
		}
		Dialog dialog = new Dialog(getActivity(), R.style.common_dialog_theme);
		dialog.setContentView(view);
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("photo_dialog_texts", texts);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Also dismisses the fragment whenever its dialog is dismissed, including closes that do
		// not go through the button listener.
		dismiss();
	}

	/**
 * Sets listener.
 *
 * @param listener the listener
 */
public void setListener(OnPhotoButtonClickListener listener) {
		this.listener = listener;
	}

}
