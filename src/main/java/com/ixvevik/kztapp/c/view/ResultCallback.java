/*
 * The two code requests: getMpdjmJson fetches the registration (摸排) code, getCjmJson the
 * collection code for a community, date and key-group flag.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 结果回调
 */
public interface ResultCallback {

    void getMpdjmJson();

    void getCjmJson(String communityCode, String collectDate, String keyFlag);
}
