/*
 * Groups topic entries by category: each CityTopicListInfo has a cid, a typeName and a list of
 * CityTopicDetails.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Suppresses every compiler and IDE warning for this class and its nested type.
 */
@SuppressWarnings("ALL")
public class CityTopicListInfo implements Serializable {

    private Integer cid;
    private String typeName;
    /**
     * Both classes are Serializable, so the whole group can be serialized only if the List
     * implementation assigned here is Serializable too.
     */
    private List<CityTopicDetails> list;

    public Integer getCid() {
        return cid;
    }

    public List<CityTopicDetails> getList() {
        return list;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setList(List<CityTopicDetails> list) {
        this.list = list;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * One topic entry with a title, url, icon, background icon and an Integer sId that is null
     * when absent.
     */
    public static  class CityTopicDetails implements Serializable{

        private String backgroundIcon;
        private String icon;
        private String title;
        private String url;
        private Integer sId;

        public String getBackgroundIcon() {
            return backgroundIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The accessors are named getsId and setsId after the field sId; code that builds accessor
         * names from the field name must use these exact spellings.
         */
        public Integer getsId() {
            return sId;
        }

        public void setBackgroundIcon(String backgroundIcon) {
            this.backgroundIcon = backgroundIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
