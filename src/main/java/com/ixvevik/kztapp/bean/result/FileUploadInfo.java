/*
 * Reply of the file upload: the stored file name and the path under which the file server
 * serves it (visitURL), which callers prefix with the file host.
 */
package com.ixvevik.kztapp.bean.result;

public class FileUploadInfo {

    private String fileName;
    private String visitURL;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVisitURL() {
        return visitURL;
    }

    public void setVisitURL(String visitURL) {
        this.visitURL = visitURL;
    }
}
