/*
 * Exposes the contacts feature to other modules through IContactsApi, registered with ARouter
 * under the route on the class. It keeps no state of its own. Every method forwards to one of the
 * singleton managers and caches: address book, app contacts, groups, organizations, head pictures,
 * phone-local contacts and sync. Uncached group reads go to ServerApi, and screen launches go to
 * Router. Results, nulls and exceptions therefore come straight from those delegates.
 */
package com.taltanix.contact.feature.impl;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.contact.feature.ContactFeatureApplication;
import com.taltanix.contact.feature.util.GroupNameGenerator;
import com.taltanix.contact.feature.manager.AppContactManager;
import com.taltanix.contact.feature.manager.AddressBookManager;
import com.taltanix.contact.feature.manager.ContactSyncManager;
import com.taltanix.contact.feature.manager.GroupCache;
import com.taltanix.contact.feature.manager.OrganizationCache;
import com.taltanix.contact.feature.manager.HeadPictureManager;
import com.taltanix.contact.feature.manager.LocalContactManager;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.IContactsApi;

import java.util.List;
import java.util.Map;

@Route(path = "/contactsSdk/api")
public class ContactsApi implements IContactsApi {

    @Override
    public void init(boolean isLogin) {

        if (isLogin) {
            AddressBookManager.getInstance().init();
        } else {
            AddressBookManager.getInstance().clear();
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isContactExist(String contactId) {
        return AppContactManager.getInstance().isContactExist(contactId);
    }

    @Override
    public void setGroupInfo(List<GroupInfoIfShow> groupInfos, boolean reverseOrder) {
        GroupCache.getInstance().setGroups(groupInfos, reverseOrder);
    }

    @Override
    public void addGroupMembers(String groupId, List<String> groupMembers, OnRequestResultListener listener) {
        GroupCache.getInstance().updateGroupMembers(groupId, groupMembers, listener);
    }

    @Override
    public void updateContactAndOrganization() {
        ContactSyncManager.getInstance().startUpdateContactAndOrganization();
    }

    @Override
    public void updateAddressBookOnBackstage() {
        // Only asks ContactSyncManager for the version, unlike updateContactAndOrganization and
        // updateAddressBookWithNoCache, which start updates.
        ContactSyncManager.getInstance().requestVersion();
    }

    @Override
    public String generalGroupName(List<String> members) {
        return GroupNameGenerator.generateGroupName(members);
    }

    @Override
    public void createGroup(String name, List<String> groupMember, OnRequestResultListener listener) {
        GroupCache.createGroup(name, groupMember, listener);
    }

    @Override
    public void getGroupInfoWithNoCache(String groupId, OnRequestResultListener listener) {
        ServerApi.getInstance().getGroup(listener, groupId);
    }

    @Override
    public void getGroupMemberWithNoCache(String groupId, OnRequestResultListener listener) {
        ServerApi.getInstance().getGroupMembers(listener, groupId);
    }

    @Override
    public void exitGroup(String groupId, OnRequestResultListener listener) {
        GroupCache.getInstance().updateGroupName(groupId, listener);
    }

    @Override
    public void removeGroup(String groupId) {
        GroupCache.getInstance().removeGroup(groupId);
    }

    @Override
    public List<GroupInfoIfShow> getGroupInfo() {
        return GroupCache.getInstance().getGroups();
    }

    @Override
    public GroupInfoIfShow getGroup(String groupId) {
        return GroupCache.getInstance().getGroup(groupId);
    }

    @Override
    public List<String> getGroupMemberHeadPicUrl(String groupId) {
        return GroupCache.getInstance().getGroupMemberNames(groupId);
    }

    @Override
    public List<OrganizationInfo> getOrganizationList() {
        return OrganizationCache.getInstance().getOrganizations();
    }

    @Override
    public OrganizationInfo getDefaultOrganizationInfo() {
        return OrganizationCache.getInstance().getMyOrganization();
    }

    @Override
    public OrganizationInfo getOrganization(String idOrg) {
        return OrganizationCache.getInstance().getOrganization(idOrg);
    }

    @Override
    public void setOrganizationList(List<OrganizationInfo> organizationInfos) {
        OrganizationCache.getInstance().setOrganizations(organizationInfos);
    }

    @Override
    public List<HeadPictureInfo> getHeadPictureList() {
        return HeadPictureManager.getInstance().getHeadPictureList();
    }

    @Override
    public HeadPictureInfo getHeadPictureInfo(String contactId) {
        return HeadPictureManager.getInstance().getHeadPictureByContactId(contactId);
    }

    @Override
    public String getAdminId() {
        return ContactFeatureApplication.defaultCode;
    }

    @Override
    public void startFragmentContentActivity(String className, String title, Bundle arguments, boolean isNeedTitleBar) {
        Router.startFragmentContentActivity(className, title, arguments, isNeedTitleBar);
    }

    @Override
    public void setHeadPictureUrl(String id, String picurl) {
        HeadPictureManager.getInstance().putHeadPictureUrl(id, picurl);
    }

    @Override
    public void setContact(List<ContactInfo> contacts) {
        AppContactManager.getInstance().setContanct(contacts);
    }

    @Override
    public List<ContactInfo> getAppContact() {
        return AppContactManager.getInstance().getAppContact();
    }

    @Override
    public void start2UpdateGroup() {
        ContactSyncManager.getInstance().startUpdateGroup();
    }

    @Override
    public String getHeadPicUrl(String contactId) {
        return AddressBookManager.getInstance().getHeadPictureUrl(contactId);
    }

    @Override
    public ContactInfo getContactInfoByName(String name) {
        return AppContactManager.getInstance().getContactInfoByName(name);
    }

    @Override
    public void startGetHeadPictureList() {
        HeadPictureManager.getInstance().loadHeadPictures();
    }

    @Override
    public ContactInfo getContactById(String userId) {
        return AppContactManager.getInstance().getContactInfo(userId);
    }

    @Override
    public ContactInfo getContactByPhone(String phone) {
        return AppContactManager.getInstance().getContact(phone);
    }

    @Override
    public List<ContactInfo> getLocalContacts(Context context, boolean isReload) {
        return LocalContactManager.getInstance().getLocalContacts(context, isReload);
    }

    @Override
    public void startRefreshOnlyContacts() {
        ContactSyncManager.getInstance().startUpdateContact();
    }

    @Override
    public Map<String, Integer> getPhoneContactByName(Context context, ContactInfo contactInfo) {
        return LocalContactManager.getInstance().checkContactExists(context, contactInfo);
    }

    @Override
    public void updateContact(Context context, ContactInfo contactInfo, int rawContactId) throws RemoteException, OperationApplicationException {
        LocalContactManager.getInstance().insertPhoneNumbers(context, contactInfo, rawContactId);
    }

    @Override
    public void insertContact(Context context, ContactInfo contactInfo) throws RemoteException, OperationApplicationException {
        LocalContactManager.getInstance().saveContact(context, contactInfo);
    }

    @Override
    public void updateAddressBookWithNoCache() {
        ContactSyncManager.getInstance().startUpdateAddressBook();
    }

    @Override
    public String getContactId(String phone) {
        return AppContactManager.getInstance().getContactId(phone);
    }

    @Override
    public String getContactName(String phone) {
        return AppContactManager.getInstance().getContactName(phone);
    }
}
