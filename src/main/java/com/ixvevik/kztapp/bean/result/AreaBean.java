/*
 * Three-level area tree. The root has an id and text, each ChildrenDTO has text and its own
 * children, and each ChildrenChildTTO leaf has text plus the SJJDID and XZQHID strings.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class AreaBean {

    /**
     * Null when the source has no children, so callers must check before iterating.
     */
    private List<ChildrenDTO> children;
    private String id;
    private String text;

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The middle level has no id field; only its text and its children identify it.
     */
    public static class ChildrenDTO {

        private List<ChildrenChildTTO> children;
        private String text;

        public List<ChildrenChildTTO> getChildren() {
            return children;
        }

        public String getText() {
            return text;
        }

        public void setChildren(List<ChildrenChildTTO> children) {
            this.children = children;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Only the leaves carry SJJDID and XZQHID. Any code beyond the display text has to be read
         * from this level.
         */
        public static class ChildrenChildTTO {

            private String SJJDID;
            private String text;
            private String XZQHID;

            public String getSJJDID() {
                return SJJDID;
            }

            public String getText() {
                return text;
            }

            public String getXZQHID() {
                return XZQHID;
            }

            public void setSJJDID(String SJJDID) {
                this.SJJDID = SJJDID;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setXZQHID(String XZQHID) {
                this.XZQHID = XZQHID;
            }
        }
    }
}
