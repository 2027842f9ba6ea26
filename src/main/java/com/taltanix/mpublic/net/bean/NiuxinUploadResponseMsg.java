/*
 * Response wrapper for a single upload; data gives the stored file path and its parentUuid.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinUploadResponseMsg extends NiuxinResultInfo {
    private static final long serialVersionUID = -8353992070392812021L;
    public Data data;

    @Override
    public String toString() {
       // There is no separator before filePath, so parentUuid "p1" with path "/a" gives
       // "parentUuid:p1filePath:/a". A null data throws NullPointerException.
       return "parentUuid:" + data.parentUuid + "filePath:" + data.filePath;
    }
    /**
     * Non-static inner class, so each Data instance holds a hidden reference to its enclosing
     * message.
     */
    public class Data {
         public String filePath;

         public String parentUuid;

        public String getFilePath() {
            return filePath;
        }

        public String getParentUuid() {
            return parentUuid;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setParentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
        }
    }

}
