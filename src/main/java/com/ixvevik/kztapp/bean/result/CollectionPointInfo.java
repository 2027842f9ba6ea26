/*
 * Holds one record of twelve string values, each with a field comment giving a snake_case name
 * that matches the field. There are two ways to fill it. One is the twelve-argument constructor,
 * all at once. The other is the no-argument constructor followed by the setters, field by field.
 * Both paths store the same fields, and neither checks nor converts anything. Unlike the clue
 * classes it does not implement Serializable.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * 采集点
 */
public class CollectionPointInfo {

    /**
     * 采集点名称
     * name
     */
    private String name;

    /**
     * 采集点类型
     * type
     */
    private String type;

    /**
     * 所属小区
     * community
     */
    private String community;

    /**
     * 所属街道
     * street
     */
    private String street;

    /**
     * 所属组别
     * group
     */
    private String group;

    /**
     * 采样时间
     * sampling_time
     */
    private String sampling_time;

    /**
     * 采集人数
     * sampling_num
     */
    private String sampling_num;

    /**
     * 采集管数
     * sampling_tube_num
     */
    private String sampling_tube_num;

    /**
     * 混采比例
     * proportion
     */
    private String proportion;

    /**
     * 送检机构
     * testing_facility
     */
    private String testing_facility;

    /**
     * 检测时间
     * testing_time
     */
    private String testing_time;

    /**
     * 检测结果
     * testing_result
     */
    private String testing_result;

    public String getCommunity() {
        return community;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getProportion() {
        return proportion;
    }

    /**
     * Returns the raw string. Summing counts across points needs parsing, and Integer.parseInt
     * throws on null or non-numeric text.
     */
    public String getSampling_num() {
        return sampling_num;
    }

    public String getSampling_time() {
        return sampling_time;
    }

    /**
     * sampling_tube_num is independent of sampling_num and proportion. The class does not compute
     * or check any relation among the three.
     */
    public String getSampling_tube_num() {
        return sampling_tube_num;
    }

    public String getStreet() {
        return street;
    }

    public String getTesting_facility() {
        return testing_facility;
    }

    public String getTesting_result() {
        return testing_result;
    }

    public String getTesting_time() {
        return testing_time;
    }

    public String getType() {
        return type;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setSampling_num(String sampling_num) {
        this.sampling_num = sampling_num;
    }

    public void setSampling_time(String sampling_time) {
        this.sampling_time = sampling_time;
    }

    public void setSampling_tube_num(String sampling_tube_num) {
        this.sampling_tube_num = sampling_tube_num;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTesting_facility(String testing_facility) {
        this.testing_facility = testing_facility;
    }

    public void setTesting_result(String testing_result) {
        this.testing_result = testing_result;
    }

    public void setTesting_time(String testing_time) {
        this.testing_time = testing_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Assigns arguments in declaration order. Because all twelve are Strings, the compiler cannot
     * catch swapped arguments; passing sampling_num where sampling_time belongs compiles and
     * silently stores the wrong values. Call sites must keep this exact order.
     */
    public CollectionPointInfo(String name, String type, String community, String street, String group, String sampling_time, String sampling_num, String sampling_tube_num, String proportion, String testing_facility, String testing_time, String testing_result) {
        this.name = name;
        this.type = type;
        this.community = community;
        this.street = street;
        this.group = group;
        this.sampling_time = sampling_time;
        this.sampling_num = sampling_num;
        this.sampling_tube_num = sampling_tube_num;
        this.proportion = proportion;
        this.testing_facility = testing_facility;
        this.testing_time = testing_time;
        this.testing_result = testing_result;
    }

    /**
     * Needed alongside the full constructor, because declaring any constructor removes the
     * implicit default one. Without it, code that creates an empty instance and then uses the
     * setters would not compile.
     */
    public CollectionPointInfo() {
    }
}
