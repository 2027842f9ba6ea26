/*
 * Handles a tap on an organization row's arrow. The next state is the opposite of the arrow's
 * selected state, which bind keeps equal to the node's expansion, and a full refresh then rebinds
 * every row.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import com.taltanix.contact.ui.bean.OrgTreeNode;

class MultiSelectToggleListener implements View.OnClickListener {
	OrganizationMultiSelectAdapter.MultiSelectOrganizationViewHolder viewHolder;
	OrgTreeNode node;

	MultiSelectToggleListener(OrganizationMultiSelectAdapter.MultiSelectOrganizationViewHolder viewHolder, OrgTreeNode node) {
		this.viewHolder = viewHolder;
		this.node = node;
	}

	// 切换展开/收起状态
	@Override
	public void onClick(View v) {
		boolean expand = !viewHolder.imageView.isSelected();
		viewHolder.imageView.setSelected(expand);
		node.setExpanded(expand);
		viewHolder.adapter.notifyDataSetChanged();
	}
}
