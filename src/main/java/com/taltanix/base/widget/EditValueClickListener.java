/*
 * Handles both buttons of EditValueDialog: each click builds an AspectJ join point, passes it to
 * AopClickAspect's beforePoint, then wraps it in an EditValueClickClosure for onViewClicked, whose
 * run calls handleClick. handleClick validates the input, reports it to the dialog's listener and
 * dismisses the dialog unless validation fails.
 */
package com.taltanix.base.widget;

import android.text.TextUtils;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The type Edit value click listener.
 * Clicks are passed through {@link AopClickAspect} before being handled.
 */
class EditValueClickListener implements View.OnClickListener {
	final EditValueDialog dialog;
	EditValueClickListener(EditValueDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// joinPointStaticPart is set in the static initializer, so it is ready before any click.
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		AopClickAspect.aspectOf().beforePoint(joinPoint);
		AopClickAspect aspect = AopClickAspect.aspectOf();
		Object[] args = {this, v, joinPoint};
		aspect.onViewClicked(new EditValueClickClosure(args).linkClosureAndJoinPoint(69648));
	}
	static final void handleClick(EditValueClickListener listener, View v, JoinPoint joinPoint){
		EditValueDialog dialog = listener.dialog;
		// Input is read and trimmed for both buttons, so cancel also overwrites dialog.value.
		dialog.value = dialog.inputView.getText().toString().trim();
		int id = v.getId();
		if(id == R.id.dialog_sure){
			if(dialog.listener!=null){
				if(!TextUtils.isEmpty(dialog.value)){
					// Rejects leading zeros such as "05" but allows "0" alone; a leading "-"
					// passes this check.
					if(dialog.value.substring(0, 1).equals("0") && dialog.value.length() != 1){
						UiUtils.showCenterToast(dialog.getString(R.string.wrong_input_format));
						return;
					}
					try {
						// The range is inclusive: with min 1 and max 10, "10" passes and "11"
						// shows input_error.
						if(Integer.parseInt(dialog.value) < dialog.minValue || Integer.parseInt(dialog.value) > dialog.maxValue){
							UiUtils.showCenterToast(dialog.getString(R.string.input_error));
							return;
						}
					} catch (NumberFormatException e) {
						// not a number or too large for an int
						UiUtils.showCenterToast(dialog.getString(R.string.input_error));
						return;
					}
					dialog.listener.onValueConfirmed(dialog.value);
				}else{
					UiUtils.showCenterToast(dialog.getString(R.string.input_cannot_be_empty));
					return;
				}
			}
		}
		// Reached on cancel, on a valid confirm, or when no listener is set; every rejection above
		// returns first and keeps the dialog open.
		dialog.dismiss();
	}

	private static JoinPoint.StaticPart joinPointStaticPart = null;
	static {
		initStaticPart();
	}
	private static void initStaticPart(){
		Factory factory = new Factory("SourceFile",EditValueClickListener.class);

		// describes the advised onClick(View) execution
		joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.EditValueClickListener", "android.view.View", "v", "", "void"), 97);
	}
}
