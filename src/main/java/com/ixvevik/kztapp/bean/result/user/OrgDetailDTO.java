/*
 * The organization record of a user (id and name), stored as JSON by OrgDetailDTOConvert.
 */
package com.ixvevik.kztapp.bean.result.user;

import java.io.Serializable;

public class OrgDetailDTO implements Serializable {

    private String orgId;//组织id
    private String orgName;//组织名称

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
