/*
 * Handles a checkbox tap on a contact row. The CheckBox has already toggled itself when onClick
 * runs, so its current state is copied into the node and its children. After that,
 * updateParentChecked runs, the list refreshes, and selectionListener is told if it is set.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import com.taltanix.contact.ui.bean.OrgTreeNode;

class MultiSelectContactClickListener implements View.OnClickListener {
	OrganizationMultiSelectAdapter.MultiSelectContactViewHolder viewHolder;
	OrgTreeNode node;

	MultiSelectContactClickListener(OrganizationMultiSelectAdapter.MultiSelectContactViewHolder viewHolder, OrgTreeNode node) {
		this.viewHolder = viewHolder;
		this.node = node;
	}

	// 同步勾选状态并通知选择变化
	@Override
	public void onClick(View v) {
		node.setChecked(viewHolder.checkBox.isChecked());
		node.setChildrenChecked(viewHolder.checkBox.isChecked());
		node.updateParentChecked();
		viewHolder.adapter.notifyDataSetChanged();
		if(viewHolder.adapter.selectionListener != null) {
			viewHolder.adapter.selectionListener.onFinished();
		}
	}
}
