/*
 * Groups a list of work table function items under a type id and display name, and is
 * Serializable. The list is stored and returned as the same reference the caller gave. Each
 * WorkTableFunctionItem is Serializable too, so a block serializes together with its items.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;
import java.util.List;

public class WorkTableFunctionBlock implements Serializable {
    private String typeId;
    private String typeName;
    /**
     * Null until set. The setter does not copy the list.
     */
    private List<WorkTableFunctionItem> functionsItems;

    public List<WorkTableFunctionItem> getFunctionsItems() {
        return functionsItems;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setFunctionsItems(List<WorkTableFunctionItem> functionsItems) {
        this.functionsItems = functionsItems;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
