/*
 * Response envelope whose data carries one AssignmentInfo, read and written through the accessor
 * pair.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinAssignmentInfo extends NiuxinResultInfo {
    private AssignmentInfo data;

    public AssignmentInfo getData() {
        return data;
    }

    public void setData(AssignmentInfo data) {
        this.data = data;
    }
}
