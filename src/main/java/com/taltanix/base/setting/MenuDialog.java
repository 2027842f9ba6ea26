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

import com.taltanix.sdk.R;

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
	private View.OnClickListener clickListener = new MenuDialog$1(this);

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
}
