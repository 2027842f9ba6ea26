/*
 * A group of local media files (e.g. all files of one folder or day) with its files.
 */
package com.taltanix.base.widget.gallerypick.bean;

import java.io.Serializable;
import java.util.List;

public class FileGroupBean implements Serializable {
    public String name;
    public List<FileBean> files;
}
