/*
 * Describes one channel entry with a name, two int settings and two boolean flags. It is filled
 * either field by field or all at once through the five-argument constructor.
 */
package com.ixvevik.kztapp.bean.result;

public class NewsChannelBean {
    private String name;
    /**
     * spanSize and layoutId are primitive ints, so an instance built with the no-argument
     * constructor reports 0 for both until their setters run.
     */
    private int spanSize;
    private int layoutId;
    /**
     * Both boolean flags default to false. Their setters, setRecommend and setSelect, drop the is
     * prefix, while the readers keep it.
     */
    private boolean isRecommend;
    private boolean isSelect;

    public NewsChannelBean() {
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getName() {
        return name;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public NewsChannelBean(String name, int spanSize, int layoutId, boolean isRecommend, boolean isSelect) {
        this.name = name;
        this.spanSize = spanSize;
        this.layoutId = layoutId;
        this.isRecommend = isRecommend;
        this.isSelect = isSelect;
    }
}
