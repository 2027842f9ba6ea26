/*
 * Groups a list of link entries under a pid and a type name. Each FrontPageDetails entry holds an
 * icon, a title, a URL, an sId and a relative flag. setList keeps the caller's List reference and
 * getList hands back that same reference, so adding to or clearing either side changes what this
 * object holds. getList returns null until setList is called.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class FrontPageListInfo {
    private List<FrontPageDetails> list;

    private Integer pid;

    private String typeName;

    public List<FrontPageDetails> getList() {
        return this.list;
    }

    public Integer getPid() {
        return this.pid;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setList(List<FrontPageDetails> list) {
        this.list = list;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public static class FrontPageDetails {
        private String icon;

        /**
         * isRelative is a primitive boolean, so it reads false until set and can never be null.
         * The Integer sId, whose accessors are getsId and setsId, can be null.
         */
        private boolean isRelative;

        private Integer sId;

        private String title;

        private String url;

        public String getIcon() {
            return this.icon;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public Integer getsId() {
            return this.sId;
        }

        public boolean isRelative() {
            return this.isRelative;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRelative(boolean isRelative) {
            this.isRelative = isRelative;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setsId(Integer sId) {
            this.sId = sId;
        }
    }
}
