/*
 * Handles a checkbox tap on an organization row in the same way as for contacts. The CheckBox has
 * toggled before onClick runs, so its new state goes into the node and its children. Then the
 * parent is updated, the list is refreshed, and selectionListener is notified if set.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import com.taltanix.contact.ui.bean.OrgTreeNode;

class MultiSelectCheckListener implements View.OnClickListener {
	OrganizationMultiSelectAdapter.MultiSelectOrganizationViewHolder viewHolder;
	OrgTreeNode node;

	MultiSelectCheckListener(OrganizationMultiSelectAdapter.MultiSelectOrganizationViewHolder viewHolder, OrgTreeNode node) {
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
