/*
 * Handles every button of PhotoDialog: onClick builds an AspectJ join point, runs AopClickAspect's
 * beforePoint, then hands a PhotoDialogClickClosure to onViewClicked, whose run calls handleClick.
 * handleClick maps the button id to an index and dismisses the dialog.
 */
package com.taltanix.base.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The type Photo dialog click listener.
 * Clicks are passed through {@link AopClickAspect} before being handled.
 */
class PhotoDialogClickListener implements View.OnClickListener {
	final PhotoDialog dialog;
	PhotoDialogClickListener(PhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		AopClickAspect.aspectOf().beforePoint(joinPoint);
		AopClickAspect aspect = AopClickAspect.aspectOf();
		Object[] args = {this, v, joinPoint};
		aspect.onViewClicked(new PhotoDialogClickClosure(args).linkClosureAndJoinPoint(69648));
	}
	 static final void handleClick(PhotoDialogClickListener clickListener, android.view.View v, JoinPoint joinPoint){
		if(clickListener.dialog.listener!=null){
			int id = v.getId();
			// Ids map to indexes in buttonIds order, e.g. dialog_btn3 gives 2; an unknown id calls
			// nothing.
			if(id == R.id.dialog_btn1){
				clickListener.dialog.listener.onClick(0);
			}else if(id == R.id.dialog_btn2){
				clickListener.dialog.listener.onClick(1);
			}else if(id == R.id.dialog_btn3){
				clickListener.dialog.listener.onClick(2);
			}else if(id == R.id.dialog_btn4){
				clickListener.dialog.listener.onClick(3);
			}else if(id == R.id.dialog_btn5){
				clickListener.dialog.listener.onClick(4);
			}
		}
		// Runs whether or not a listener is set, so any button tap closes the menu.
		clickListener.dialog.dismiss();
	}
	private static JoinPoint.StaticPart joinPointStaticPart = null;
	static {
		// Runs at class load, so joinPointStaticPart is set before the first onClick uses it.
		initStaticPart();
	}
	private static void initStaticPart(){
		Factory factory = new Factory("SourceFile",PhotoDialogClickListener.class);

		// describes the advised onClick(View) execution
		joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.PhotoDialogClickListener", "android.view.View", "v", "", "void"), 110);
	}
}
