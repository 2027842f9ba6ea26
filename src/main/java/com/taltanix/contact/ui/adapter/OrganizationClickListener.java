/*
 * Handles a tap on an organization row by flipping the arrow's selected state and copying it into
 * the node's expanded flag. It then refreshes the whole list so every row rebinds from the updated
 * tree.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import com.taltanix.contact.ui.bean.OrgTreeNode;

/**
 * 切换组织节点的展开/收起状态
 */
class OrganizationClickListener implements View.OnClickListener {
	OrganizationAdapter.OrganizationViewHolder viewHolder;
	OrgTreeNode node;

	OrganizationClickListener(OrganizationAdapter.OrganizationViewHolder viewHolder, OrgTreeNode node) {
		this.viewHolder = viewHolder;
		this.node = node;
	}

	@Override
	public void onClick(View v) {
		boolean expand = !viewHolder.arrowView.isSelected();
		viewHolder.arrowView.setSelected(expand);
		node.setExpanded(expand);
		viewHolder.adapter.notifyDataSetChanged();
	}
}
