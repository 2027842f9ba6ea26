/*
 * Holds one release entry for an installable app: version name and code, download link, package
 * names, size, platform, update type, reminder frequency, publish state and who last changed it.
 * Every field is a String, numeric codes and size included, and all start null until set.
 */
package com.ixvevik.kztapp.bean.result;

public class VersionInfoRes {
    private String id;//版本id
    private String versionNum;//版本号
    /**
     * Both version fields are strings, so comparing codes as text puts "10" before "9"; parse them
     * before comparing.
     */
    private String versionCode;//版本号code
    /**
     * A count stored as text; parse it before any arithmetic.
     */
    private String updatePersonCount;
    private String apkDownloadUrl;//应用下载地址
    private String apkPackageName;//APK包名
    /**
     * Size is text in megabytes, for example "12.5", so it needs parsing before any size check.
     */
    private String apkSize;//APK大小 单位M

    /**
     * Holds codes such as "3" as strings, so tests need "3".equals(appType) rather than a numeric
     * compare.
     */
    private String appType;//应用类型 1.h5 2.uni-app 3.android
    /**
     * Set independently of apkPackageName; nothing here keeps the two equal.
     */
    private String packageName;//APP包名

    private String description;//描述（更新内容）
    private String updateType;//升级类型

    /**
     * Reminder rule as string codes; a null value matches neither listed code.
     */
    private String frequency;//提醒频次 1-不提醒 2-每次打开都提醒
    private String phoneType;//类型 1-ios 2-android
    /**
     * Publish state is a string code as well; compare it with equals.
     */
    private String pushStatus;//0-未发布 1-已经发布

    private String createBy;//创建人名称
    /**
     * Last update time as unparsed text.
     */
    private String createTime;//最后一次更新时间



    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getAppType() {
        return appType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public String getUpdatePersonCount() {
        return updatePersonCount;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setUpdatePersonCount(String updatePersonCount) {
        this.updatePersonCount = updatePersonCount;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
