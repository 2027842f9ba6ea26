/*
 * Reply of the organization list: one page of organizations.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.OrganizationInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinOrganizationListInfo extends NiuxinResultInfo {
    public List<OrganizationInfo> data;
}
