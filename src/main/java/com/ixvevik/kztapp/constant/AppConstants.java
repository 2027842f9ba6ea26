/*
 * Codes the server uses in the app's beans: app-entry system types (CommonlyAppItem.systemType),
 * user and user-detail types, business types of enterprise accounts, real-name status, account
 * types of the password reset and the processed status of complaint records.
 */
package com.ixvevik.kztapp.constant;

public class AppConstants {

    // 应用打开方式 systemType: 1 安卓应用, 2 微信小程序, 3 网页, 4 原生功能(linkUrl 为功能编号)
    public static final Integer SYSTEM_TYPE_APP = 1;
    public static final Integer SYSTEM_TYPE_MINI_PROGRAM = 2;
    public static final Integer SYSTEM_TYPE_WEB = 3;
    public static final Integer SYSTEM_TYPE_NATIVE = 4;

    // 用户类型 userType: 1 个人, 2 企业
    public static final Integer USER_TYPE_PERSONAL = 1;
    public static final Integer USER_TYPE_ENTERPRISE = 2;

    // 用户详情类型 userDetail.userType: 1 工作人员(文字采编), 2 视频采编
    public static final Integer USER_TYPE_DETAIL = 1;
    public static final Integer USER_TYPE_TEXT_PRODUCER = 1;
    public static final Integer USER_TYPE_VIDEO_PRODUCER = 2;

    // 企业类型 businessType
    public static final Integer BUSINESS_TYPE_JOINT = 0;
    public static final Integer BUSINESS_TYPE_SOLE = 1;
    public static final Integer BUSINESS_TYPE_STATE_RUN = 2;
    public static final Integer BUSINESS_TYPE_PRIVATE = 3;
    public static final Integer BUSINESS_TYPE_PUBLIC = 4;
    public static final Integer BUSINESS_TYPE_COLLECTIVE = 5;
    public static final Integer BUSINESS_TYPE_SHAREHOLDING = 6;
    public static final Integer BUSINESS_TYPE_LIMITED = 7;

    // 实名认证 realStatus: 0 已认证, 1 未认证
    public static final Integer REAL_STATUS_VERIFIED = 0;
    public static final Integer REAL_STATUS_NEEDS_VERIFY = 1;

    // 找回密码账号类型: 1 工作人员账号, 2 其他账号
    public static final Integer ACCOUNT_TYPE_FIRST = 1;
    public static final Integer ACCOUNT_TYPE_SECOND = 2;

    // 投诉记录状态: 1 已处理
    public static final Integer STATUS_PROCESSED = 1;
}
