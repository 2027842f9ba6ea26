/*
 * The resident-registration requests, each taking one string: the collection info (registration
 * flag) of an account, the registered flow-register record of an account, and a new
 * flow-register record as JSON.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 字符串回调
 */
public interface StringCallback {

    void getFlowRegisterInfo(String userId);

    void getCollectInfo(String accountId);

    void flowRegister(String content);
}
