/*
 * Shows a dialog fragment asking for an integer between minValue and maxValue, prefilled with the
 * initial value. Its fields are package-visible because EditValueClickListener reads the input,
 * validates it and calls listener on confirm. Both buttons share that one click listener, which
 * also dismisses the dialog. If setListener was never called, the sure button just closes the
 * dialog without validating.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltanix.sdk.R;

/**
 * The type Edit value dialog.
 */
@SuppressLint("ValidFragment")
public class EditValueDialog extends DialogFragment {
	private TextView titleView;
    int minValue;
    int maxValue;
    /**
     * Holds the initial text, then is overwritten with the trimmed input on every click; it must
     * not be null, since onCreateDialog calls value.length().
     */
    String value;
    EditText inputView;
    private View.OnClickListener clickListener= new EditValueClickListener(this);

    /**
     * The interface On value confirm listener.
     */
	public interface OnValueConfirmListener {
		/**
		 * On value confirmed.
		 *
		 * @param newValue the new value
		 */
		void onValueConfirmed(String newValue);
	}

	OnValueConfirmListener listener;

	@SuppressLint("ValidFragment")
	public EditValueDialog(String initValue, int minValue, int maxValue) {
		value = initValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
		// Kept in the arguments, which the framework hands back when it recreates the dialog.
		Bundle args = new Bundle();
		args.putString("value", initValue);
		args.putInt("minValue", minValue);
		args.putInt("maxValue", maxValue);
		setArguments(args);
	}

	/**
	 * Used by the framework to recreate the shown dialog (rotation, restore after the process
	 * ended); onCreateDialog reads the values back from the arguments.
	 */
	public EditValueDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		value = getArguments().getString("value");
		minValue = getArguments().getInt("minValue");
		maxValue = getArguments().getInt("maxValue");
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_value_edit, null);
		titleView = (TextView) view.findViewById(R.id.dialog_title);
		titleView.setText(getString(R.string.please_input) + minValue + "~" + maxValue + getString(R.string.the_value_of_interval));
		inputView = (EditText) view.findViewById(R.id.dialog_clearance);
		inputView.setText(value);
		// Puts the cursor after the prefilled text, e.g. "12" gives selection 2.
		inputView.setSelection(value.length());
		view.findViewById(R.id.dialog_sure).setOnClickListener(clickListener);
		view.findViewById(R.id.dialog_cancel).setOnClickListener(clickListener);

		Dialog dialog = new Dialog(getActivity(), R.style.common_dialog_theme);
		dialog.setContentView(view);
		return dialog;
	}

	/**
	 * Sets listener.
	 *
	 * @param listener the listener
	 */
	public void setListener(OnValueConfirmListener listener) {
    	this.listener = listener;
    }
}
