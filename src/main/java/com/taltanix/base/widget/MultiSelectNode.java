/*
 * A node of a MultiSelectAdapter tree: its children, whether it is expanded (children shown) or
 * selected, and its view type.
 */
package com.taltanix.base.widget;

import java.util.List;

public interface MultiSelectNode<T extends MultiSelectNode<T>> {
    List<T> getChildren();

    boolean isExpanded();

    boolean isSelected();

    int getItemType();
}
