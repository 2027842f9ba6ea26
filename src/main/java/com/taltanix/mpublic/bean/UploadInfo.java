/*
 * One item of an upload form: the file to send (filePath), its kind (action, e.g. "text"), the
 * text the user typed (introduce) and the label of the template field (descLable).
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {
    public String filePath;
    public String action;
    public String introduce;
    public String descLable;
}
