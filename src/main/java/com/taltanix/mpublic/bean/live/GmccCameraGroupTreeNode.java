/*
 * Tree node for showing camera groups and cameras, each node holding a group or a camera plus
 * links to its parent and children. The two links are set separately: addChild fills only this
 * node's list, so setParent must also be called on the child before level, margin and
 * parent-expand queries work. Camera counts and depth are recomputed by walking the tree on every
 * call.
 */
package com.taltanix.mpublic.bean.live;

import com.taltanix.mpublic.bean.GmccCamera;
import com.taltanix.mpublic.bean.GmccCameraGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GmccCameraGroupTreeNode implements Serializable {
	private static final Logger LOGGER = LoggerFactory.getLogger(GmccCameraGroupTreeNode.class.getName());
	private List<GmccCameraGroupTreeNode> children = new ArrayList<>();
	private boolean isExpand = false;
	private GmccCameraGroupTreeNode parent;
	private GmccCameraGroup gmccCameraGroup;
	private GmccCamera gmccCamera;
	private int icon;

	public void addChild(GmccCameraGroupTreeNode node) {
		// Uses equals through contains, so adding the same node twice keeps one entry.
		if (!children.contains(node))
			children.add(node);
	}

	public List<GmccCameraGroupTreeNode> getChildren() {
		return children;
	}

	/**
	 * Counts camera nodes under this node by recursion, and returns 0 for a camera node. For
	 * example, a group holding one camera and one subgroup with two cameras gives 1 + 2 = 3.
	 */
	public int getContactNum() {
		if (isGmccCamera()) return 0;
		if (getChildren().size() == 0) return 0;
		int num = 0;
		for (GmccCameraGroupTreeNode childNode : getChildren()) {
			if (childNode.isGmccCamera())
				num++;
			else
				num += childNode.getContactNum();
		}
		return num;
	}

	public GmccCamera getGmccCamera() {
		return gmccCamera;
	}

	public GmccCameraGroup getGmccCameraGroup() {
		return gmccCameraGroup;
	}

	public int getIcon() {
		return icon;
	}

	public int getLevel() {
		// Walks up to the root, so the root is 0 and its grandchild is 2. getMargin then gives 0
		// and 20.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public int getMargin() {
		return getLevel() * 10;
	}

	public GmccCameraGroupTreeNode getParent() {
		return parent;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public boolean isGmccCamera() {
		// A node counts as a camera whenever a camera is set, whether or not a group is also set.
		return gmccCamera == null ? false : true;
	}

	public boolean isLeaf() {
		return children.size() < 1;
	}

	public boolean isParentExpand() {
		if (parent == null) {
			LOGGER.debug("{} parent is null", gmccCameraGroup == null ? null : gmccCameraGroup.getName());
			return false;
		}
		return parent.isExpand();
	}

	public boolean isRoot() {
		return parent == null;
	}

	public void removeChild(GmccCameraGroupTreeNode child) {
		children.remove(child);
	}

	public void setChildren(List<GmccCameraGroupTreeNode> children) {
		this.children = children;
	}

	public void setExpand(boolean expand) {
		isExpand = expand;
		// Only collapsing cascades to the whole subtree, so when a node is expanded again, its
		// descendants stay collapsed.
		if (!expand) {
			for (GmccCameraGroupTreeNode child : children) {
				child.setExpand(expand);
			}
		}
	}

	public void setGmccCamera(GmccCamera gmccCamera) {
		this.gmccCamera = gmccCamera;
	}

	public void setGmccCameraGroup(GmccCameraGroup gmccCameraGroup) {
		this.gmccCameraGroup = gmccCameraGroup;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setParent(GmccCameraGroupTreeNode parent) {
		this.parent = parent;
	}
}
