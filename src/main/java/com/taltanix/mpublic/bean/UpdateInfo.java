/*
 * Pairs the description of an app version with the description of the app it belongs to, plus a
 * flag. The two parts are static nested classes with plain accessors. The outer object only holds
 * references to one instance of each, and nothing here links or checks them against each other.
 * Unlike the other beans here, it implements neither Parcelable nor Serializable.
 */
package com.taltanix.mpublic.bean;

public class UpdateInfo {
    /**
     * Both parts start as null, so callers must check them before use when the object was filled
     * only in part.
     */
    private AppVersionBean appVersion;
    private AppProductionBean appProduction;
    /**
     * The accessors are named isShowDes and setShowDes. Accessor-based JavaBeans tools therefore
     * see a property called showDes, while field-based mapping sees isShowDes. The default is
     * false.
     */
    private boolean isShowDes;


    public AppProductionBean getAppProduction() {
        return appProduction;
    }

    public AppVersionBean getAppVersion() {
        return appVersion;
    }

    public boolean isShowDes() {
        return isShowDes;
    }

    public void setAppProduction(AppProductionBean appProduction) {
        this.appProduction = appProduction;
    }

    public void setAppVersion(AppVersionBean appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The parameter is named showDes, so the bare field name on the left still points to the
     * field, with no clash.
     */
    public void setShowDes(boolean showDes) {
        isShowDes = showDes;
    }

    /**
     * Static nested class, so it can be created and filled without an outer UpdateInfo instance.
     */
    public static class AppProductionBean {

        /**
         * icon and iconDownLoadUrl are stored separately, and nothing here derives one from the
         * other.
         */
        private String icon;
        private String iconDownLoadUrl;
        private String remark;
        private String department;
        private String productionDescription;
        /**
         * createTime is a long, while id is an int. The two are unrelated, and neither is checked.
         */
        private long createTime;
        private String productionName;
        /**
         * The int id defaults to 0 when it is never set, which cannot be told apart from a real id
         * of 0.
         */
        private int id;
        private String type;
        private String platform;
        private String displayName;

        public long getCreateTime() {
            return createTime;
        }

        public String getDepartment() {
            return department;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconDownLoadUrl() {
            return iconDownLoadUrl;
        }

        public int getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getProductionDescription() {
            return productionDescription;
        }

        public String getProductionName() {
            return productionName;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconDownLoadUrl(String iconDownLoadUrl) {
            this.iconDownLoadUrl = iconDownLoadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProductionDescription(String productionDescription) {
            this.productionDescription = productionDescription;
        }

        public void setProductionName(String productionName) {
            this.productionName = productionName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Static nested class for the version details. Like AppProductionBean, it holds values only
     * and does no checks or conversions.
     */
    public static class AppVersionBean {

        /**
         * publishTime is a long kept as given. The class does no time zone or unit conversion.
         */
        private long publishTime;
        private String compatibility;
        private String dependency;
        /**
         * productionId is an int, the same type as AppProductionBean.id, but nothing here compares
         * the two.
         */
        private int productionId;
        /**
         * versionCode (int) and versionName (string) are kept side by side with no consistency
         * check. Any comparison of versions has to be done by the caller.
         */
        private int versionCode;
        private String versionDescription;
        private int id;
        private String versionName;
        /**
         * downLoadUrl and fileUuid are independent strings. Either may be null when absent.
         */
        private String downLoadUrl;
        private String fileUuid;

        public String getCompatibility() {
            return compatibility;
        }

        public String getDependency() {
            return dependency;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public String getFileUuid() {
            return fileUuid;
        }

        public int getId() {
            return id;
        }

        public int getProductionId() {
            return productionId;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setCompatibility(String compatibility) {
            this.compatibility = compatibility;
        }

        public void setDependency(String dependency) {
            this.dependency = dependency;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public void setFileUuid(String fileUuid) {
            this.fileUuid = fileUuid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductionId(int productionId) {
            this.productionId = productionId;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
