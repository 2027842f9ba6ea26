/*
 * Dialog fragment that shows one text button per string added with addItem and reports which one
 * was tapped. Items must be added before onCreateDialog runs, because the buttons are built from
 * the list at that moment. Each button stores its list position as its tag, and one shared click
 * listener reads that tag back.
 */
package com.taltanix.base.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MenuDialog extends DialogFragment
{
	private List<String> items = new ArrayList<String>();
	private LinearLayout menuLayout;
	/**
	 * Package-private so the shared click handler can read it; if it stays null, a tap only
	 * dismisses the dialog.
	 */
	OnMenuItemClickLister listener;
	private View.OnClickListener clickListener = new ItemClickListener(this);

	public void setListener(OnMenuItemClickLister listener)
	{
		this.listener = listener;
	}

	public void addItem(String item)
	{
		items.add(item);
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
		View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_menu, null);
		menuLayout = (LinearLayout) convertView.findViewById(R.id.menu_layout);
		for (int i = 0; i < items.size(); i++)
		{
			Button item = new Button(getActivity());
			item.setText(items.get(i));
			item.setTextColor(getResources().getColor(R.color.white));
			// The boxed position is what handleClick casts back to Integer.
			item.setTag(i);
			item.setOnClickListener(clickListener);
			// Only the first button gets a distinct background; the rest share the item style.
			if (i == 0)
			{
				item.setBackgroundResource(R.drawable.choose_dialog_msg_type);
			}
			else
			{
				item.setBackgroundResource(R.drawable.dialog_item_btn);
			}

			menuLayout.addView(item);
		}
		
		Dialog dialog = new Dialog(getActivity(), R.style.common_dialog_theme);
		dialog.setContentView(convertView);
	    return dialog;
    }

	public interface OnMenuItemClickLister
	{
		public void onMenuItemClick(int index);
	}

	/*
	 * Click listener shared by every MenuDialog button. onClick builds a join point for the call and
	 * lets AopClickAspect see it first. It then hands the aspect a closure whose run calls
	 * handleClick, which notifies the menu listener and dismisses the dialog.
	 */
	static class ItemClickListener implements View.OnClickListener
	{
		final MenuDialog menuDialog;

		static
		{
			// Sets up the static join-point description once, before any click uses it.
			ajc$preClinit();
		}

		ItemClickListener(MenuDialog menuDialog)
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
			aspect.onViewClicked(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
		}

		private static JoinPoint.StaticPart ajc$tjp_0;

		private static void ajc$preClinit() {
			Factory factory = new Factory("SourceFile", ItemClickListener.class);
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.setting.MenuDialog$ItemClickListener", "android.view.View", "v", "", "void"), 95);
		}

		static final void handleClick(ItemClickListener ajc$this, View v, JoinPoint joinPoint)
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

	/*
	 * Closure that holds the click listener, the clicked view and the join point; run unpacks them in
	 * that order and passes them to ItemClickListener.handleClick, returning null.
	 */
	public static class ItemClickClosure extends AroundClosure {
		public ItemClickClosure(Object[] args) {
			super(args);
		}

		@Override
		public Object run(Object[] args) {
			Object[] state = this.state;
			ItemClickListener.handleClick((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
			return null;
		}
	}
}
