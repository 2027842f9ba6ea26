/*
 * Response wrapper for a batch upload. Its data field holds the list of file paths and the
 * parentUuid they belong to, next to whatever NiuxinResultInfo carries.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;
import java.util.List;

public class NiuxinBatchUploadFileList extends NiuxinResultInfo {
    public BatchUploadFile data;
   /**
    * As a non-static inner class, each BatchUploadFile holds a hidden reference to its enclosing
    * object.
    */
   public class BatchUploadFile implements Serializable{
       private List<String> filePath;
       private String parentUuid;

       public List<String> getFilePath() {
           return filePath;
       }

       public String getParentUuid() {
           return parentUuid;
       }

       public void setFilePath(List<String> filePath) {
           this.filePath = filePath;
       }

       public void setParentUuid(String parentUuid) {
           this.parentUuid = parentUuid;
       }
   }
}
