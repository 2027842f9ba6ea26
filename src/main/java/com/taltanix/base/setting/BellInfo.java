/*
 * Plain data holder for one ringtone, filled by BellManager.queryRingtones.
 */
package com.taltanix.base.setting;

/**
 * 
 * 类名 : BellInfo
 * <p>
 * 功能 : 铃声实体类
 * <p>
 *
 */
public class BellInfo {
    public int ringId; // 铃声标识ID
    public String path; // 铃声所在目录
    public String title; // 铃声标题
}
