/*
 * Click listener shared by every MenuDialog button. onClick builds a join point for the call and
 * lets AopClickAspect see it first. It then hands the aspect a closure whose run calls
 * handleClick, which notifies the menu listener and dismisses the dialog.
 */
package com.taltanix.base.setting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MenuDialog$1 implements View.OnClickListener
{
	final MenuDialog menuDialog;

	static
	{
		// Sets up the static join-point description once, before any click uses it.
		ajc$preClinit();
	}

	MenuDialog$1(MenuDialog menuDialog)
	{
		this.menuDialog = menuDialog;
	}

	@Override
	public void onClick(View v)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		AopClickAspect.aspectOf().beforePoint(joinPoint);
		AopClickAspect aspect = AopClickAspect.aspectOf();
		Object[] args = new Object[] {this, v, joinPoint};
		// 点击处理经由切面转发到 handleClick
		aspect.onViewClicked(new MenuDialog$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	private static JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		Factory factory = new Factory("SourceFile", MenuDialog$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.setting.MenuDialog$1", "android.view.View", "v", "", "void"), 95);
	}

	static final void handleClick(MenuDialog$1 ajc$this, View v, JoinPoint joinPoint)
	{
		if (ajc$this.menuDialog.listener != null)
		{
			// The tag is the Integer position set when the button was built, so the third item
			// gives 2.
			int index = (Integer) v.getTag();
			ajc$this.menuDialog.listener.onMenuItemClick(index);
		}
		// Dismissal happens whether or not a listener is set.
		ajc$this.menuDialog.dismiss();
	}

}
