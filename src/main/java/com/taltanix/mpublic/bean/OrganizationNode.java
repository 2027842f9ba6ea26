/*
 * Builds an organization tree for display, where each node holds either an organization or a
 * contact. Each node links to its parent and keeps its own list of children. Level, indent margin
 * and contact totals are recomputed on every call by walking the links up or down. addChild and
 * setParent do not call each other, so callers must set both sides for level and expand checks to
 * match the child list.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrganizationNode {
    private static final Logger LOGGER = LoggerFactory.getLogger(OrganizationNode.class);
    private OrganizationNode parent;
    private List<OrganizationNode> children = new ArrayList<>();

    private OrganizationInfo organizationInfo;
    private ContactInfo contactInfo;
    /*是否展开*/
    private boolean isExpand = false;
    private int icon;

    public OrganizationNode() {
    }

    /**
     * Skips a child that is already present by equals, so adding the same node twice leaves one
     * entry.
     */
    public void addChild(OrganizationNode child) {
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    public void removeChild(OrganizationNode child) {
        if (children.contains(child)) {
            children.remove(child);
        }
    }

    public List<OrganizationNode> getChildren() {
        return children;
    }

    public void setChildren(List<OrganizationNode> children) {
        this.children = children;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * Counts contacts in the subtree recursively: a contact child counts 1, and an organization
     * child adds its own total. For example, an organization with two contacts and a
     * sub-organization holding three gives 5. A contact node reports 0 for itself.
     */
    public int getContactNum() {
        if(isContact())return 0;

        int sum=0;

        if(getChildren().size() == 0)return 0;

        for(OrganizationNode n: getChildren()){
            if(n.isContact())
                sum++;
            else sum +=n.getContactNum();
        }
        return sum;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns the depth from the root by following parent links, so a root gives 0 and its
     * grandchild gives 2. A cycle in the links would recurse without end.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Indents ten units per level, so level 2 gives 20.
     */
    public int getMargin() {
        return getLevel() * 10;
    }

    public OrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }

    public OrganizationNode getParent() {
        return parent;
    }

    /**
     * A node counts as a contact exactly when contactInfo is set, whatever organizationInfo holds.
     */
    public boolean isContact() {
        return contactInfo != null;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLeaf() {
        return (children.size() < 1);
    }

    public boolean isParentExpand() {
        if (parent == null) {
            LOGGER.debug("{} parent is null", organizationInfo == null ? null : organizationInfo.getName());
            return false;
        }
        return parent.isExpand();
    }

    public boolean isRoot() {
        return (parent == null);
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Collapsing cascades to every descendant, so a reopened node shows its children closed.
     * Expanding affects only this node.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!isExpand) {
            for (OrganizationNode n : children) {
                n.setExpand(expand);
            }
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setOrganizationInfo(OrganizationInfo organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    public void setParent(OrganizationNode parent) {
        this.parent = parent;
    }
}
