/*
 * Sets up and tears down the per-user contact-book caches and forwards head-picture URL lookups to
 * HeadPictureManager.
 */
package com.taltanix.contact.feature.manager;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.router.api.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通讯录接口管理类
 */
public class AddressBookManager {

    private static final Logger logger = LoggerFactory.getLogger(AddressBookManager.class.getName());

    private static AddressBookManager instance = null;

    private String apiUrl = "";
    private String currentUserId = "";


    private AddressBookManager() {

    }

    public static AddressBookManager getInstance() {
        if (instance == null) {
            instance = new AddressBookManager();
        }

        return instance;
    }

    /**
     * Undoes the per-user state that init builds: the version ids go back to null, the
     * organization cache is emptied and pending sync updates are ended.
     */
    public void clear() {
        GroupCache.getInstance().setVersionId(null);
        AppContactManager.getInstance().setVersionId(null);
        OrganizationCache.getInstance().clearCache();
        ContactSyncManager.getInstance().finishAllUpdates();
    }

    public void init() {

        // The signed-in user's id is read first because every cache below is initialised with it;
        // the version request and then the head-picture load start only after that.
        String userId = Api.getApiAuth().getMyContactInfo().id;
        AppContactManager.getInstance().setContext(Utils.getApp(), userId);
        GroupCache.getInstance().init(Utils.getApp(), userId);
        OrganizationCache.getInstance().init(Utils.getApp(), userId);
        ContactSyncManager.getInstance().requestVersion();
        logger.info("Start getHeadPictureDataList ----1");
        HeadPictureManager.getInstance().loadHeadPictures();
    }

    /**
     * 获取联系人头像的url
     * @param id 联系人id
     * @return  头像地址
     */
    public String getHeadPictureUrl(String id){
        return HeadPictureManager.getInstance().getHeadPictureUrl(id);
    }

}
