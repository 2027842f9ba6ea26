/*
 * An upload template: id, name, the default title and description, and its media fields.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;
import java.util.List;

public class UploadTypeInfo implements Serializable {
    public String id;
    public String name;
    public String title;
    public String description;
    public List<UploadTopicMedia> topicMedias;
}
