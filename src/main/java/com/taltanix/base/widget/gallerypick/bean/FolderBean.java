/*
 * A folder of pictures: its name and path, the picture shown as its cover and its pictures.
 */
package com.taltanix.base.widget.gallerypick.bean;

import java.io.Serializable;
import java.util.List;

public class FolderBean implements Serializable {
    public String name;
    public String path;
    public PhotoBean cover;
    public List<PhotoBean> photos;
}
