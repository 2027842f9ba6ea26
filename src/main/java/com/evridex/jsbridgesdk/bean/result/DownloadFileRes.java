/*
 * Answer of a file download: code 0 with the saved file's path, or 1 on failure.
 */
package com.evridex.jsbridgesdk.bean.result;

public class DownloadFileRes extends BaseRes {
    private int code;
    private String filePath;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
