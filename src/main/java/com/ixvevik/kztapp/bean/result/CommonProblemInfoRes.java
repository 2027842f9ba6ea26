/*
 * Holds one record of two strings and two Integer values, set and read through plain accessors
 * with no checks. It does not implement Serializable.
 */
package com.ixvevik.kztapp.bean.result;

public class CommonProblemInfoRes {

    private String commonProblem;

    /**
     * id and problemCategory are boxed Integers, so they are null until set. Unboxing a null one,
     * as in int c = getProblemCategory(), throws NullPointerException.
     */
    private Integer id;

    private Integer problemCategory;

    private String solution;

    public String getCommonProblem() {
        return commonProblem;
    }

    public Integer getId() {
        return id;
    }

    public Integer getProblemCategory() {
        return problemCategory;
    }

    public String getSolution() {
        return solution;
    }

    public void setCommonProblem(String commonProblem) {
        this.commonProblem = commonProblem;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProblemCategory(Integer problemCategory) {
        this.problemCategory = problemCategory;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
