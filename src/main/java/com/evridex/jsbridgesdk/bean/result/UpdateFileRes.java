/*
 * Reply of the file server to an upload: the path under which the file can be fetched.
 */
package com.evridex.jsbridgesdk.bean.result;

public class UpdateFileRes extends BaseRes {
    private String visitURL;

    public String getVisitURL() {
        return visitURL;
    }

    public void setVisitURL(String visitURL) {
        this.visitURL = visitURL;
    }
}
