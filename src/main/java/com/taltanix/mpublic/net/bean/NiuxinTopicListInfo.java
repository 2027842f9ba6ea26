/*
 * Reply of the topic (upload) list.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.Topic;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinTopicListInfo extends NiuxinResultInfo {
    public List<Topic> data;
}
