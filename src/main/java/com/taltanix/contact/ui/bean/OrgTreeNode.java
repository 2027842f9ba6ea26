/*
 * Node of the organization tree the organization screens show: an organization (type 0) with its
 * sub-organizations and members as children, or a member contact (type 1) as a leaf. code is the
 * organization's or contact's id. Depth and indent follow the links made by linkTo; checking a
 * node can be passed down to its children and up to its parents.
 */
package com.taltanix.contact.ui.bean;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.widget.MultiSelectNode;
import com.taltanix.mpublic.bean.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeNode implements MultiSelectNode<OrgTreeNode> {
    /** Left margin (px) of a root row; each level adds INDENT_STEP. */
    private static final int INDENT_BASE = 16;
    private static final int INDENT_STEP = 40;

    private final String name;
    private final String code;
    private final int type;
    private OrgTreeNode parent;
    private final List<OrgTreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean checked;
    private OrganizationInfo organization;
    private ContactInfo contact;

    public OrgTreeNode(String name, String code, int type) {
        this.name = name;
        this.code = code;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public OrganizationInfo getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationInfo organization) {
        this.organization = organization;
    }

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    /**
     * Makes child a child of parent.
     */
    public void linkTo(OrgTreeNode parent, OrgTreeNode child) {
        child.parent = parent;
        parent.children.add(child);
    }

    @Override
    public List<OrgTreeNode> getChildren() {
        return children;
    }

    public int getDepth() {
        return parent == null ? 0 : parent.getDepth() + 1;
    }

    public int getIndent() {
        return INDENT_BASE + getDepth() * INDENT_STEP;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChildrenChecked(boolean checked) {
        for (OrgTreeNode child : children) {
            child.setChecked(checked);
            child.setChildrenChecked(checked);
        }
    }

    /**
     * A parent is checked exactly when all its children are; this is applied up to the root.
     */
    public void updateParentChecked() {
        if (parent == null) {
            return;
        }
        boolean all = true;
        for (OrgTreeNode sibling : parent.children) {
            all &= sibling.checked;
        }
        parent.checked = all;
        parent.updateParentChecked();
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
