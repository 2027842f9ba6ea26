/*
 * Answer of a multi-picture upload: code 0 with the server's reply per picture, 1 on failure, 2
 * when nothing was picked.
 */
package com.evridex.jsbridgesdk.bean.result;

import java.util.List;

public class UpdateImgsRes extends BaseRes {
    private int code;
    private List<String> results;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }
}
