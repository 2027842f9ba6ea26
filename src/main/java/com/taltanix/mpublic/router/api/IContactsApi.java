/*
 * Declares the contract for contacts, groups, organizations and head pictures, implemented by the
 * contacts module as an ARouter provider and reached through Api.getApiContacts(). Lookups such as
 * getContactById, getGroup or getOrganization return their result directly. Methods that take an
 * OnRequestResultListener call the server and report asynchronously. The start and update methods
 * begin refreshes without returning anything. Methods that take an Android Context work with the
 * device's own contacts, and two of them pass on the checked exceptions raised by content-provider
 * batch operations.
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;

import java.util.List;
import java.util.Map;

/**
 * 通讯录相关接口
 * */
public interface IContactsApi extends IProvider {

    /**
     * Contacts arrive as a whole list in one call, just as setGroupInfo and setOrganizationList
     * take groups and organizations in bulk.
     */
    void setContact(List<ContactInfo> contactInfos);

    /**
     * 获取当前用户的id
     * @return ID
     * */
    String getAdminId();

    /**
     * 通过name获取用户Info
     * @param name 姓名
     * @return 用户{@link ContactInfo}
     * */
    public ContactInfo getContactInfoByName(String name);

    /**
     * 通过电话号码获取联系人昵称
     * @param phone 电话号码
     * @return 昵称
     * */
    String getContactName(String phone);

    /**
     * 通过电话信息获取用户Info
     * @param phone 电话号码
     * @return 用户{@link ContactInfo}
     * */
    ContactInfo getContactByPhone(String phone);

    ContactInfo getContactById(String id);

    boolean isContactExist(String contactId);

    String getContactId(String phone);

    void start2UpdateGroup();

    /**
     * 获取群组
     * @param id 群组ID
     * @return 群组{@link GroupInfoIfShow}
     * */
    GroupInfoIfShow getGroup(String id);

    List<GroupInfoIfShow> getGroupInfo();

    void startRefreshOnlyContacts();

    /**
     * 生成群组名称
     * @param names 用户集合
     * @return 群组名称
     * */
    String generalGroupName(List<String> names);

    /**
     * 设置群组信息
     * @param groupInfos 用户{@link GroupInfoIfShow}集合
     * @param reverseOrder 是否倒序
     * */
    void setGroupInfo(List<GroupInfoIfShow> groupInfos, boolean reverseOrder);

    /**
     * 新增组
     * @param groupName 组名
     * @param userId 用户id
     * @param onRequestResultListener 接口返回listener
     * */
    void createGroup(String groupName, List<String> userId, OnRequestResultListener onRequestResultListener);

    /**
     * 退出群聊
     * @param id 群组id
     * @param onRequestResultListener 接口返回listener
     * */
    void exitGroup(String id, final OnRequestResultListener onRequestResultListener);

    void addGroupMembers(String groupId, List<String> userIds, OnRequestResultListener onRequestResultListener);

    /**
     * 通过用户ID获取用户头像URL
     * @param id 用户id
     * @return 用户头像url
     * */
    String getHeadPicUrl(String id);

    /**
     * 初始化联系人
     * @param isVip 是否是Vip
     * */
    void init(boolean isVip);

    /**
     * 获取视频会议所需用户信息
     * @param contactInfo 用户信息
     * @return map  key用户名，Integer >=0 为client_no
     * */
    Map<String, Integer> getPhoneContactByName(Context context, ContactInfo contactInfo);

    List<OrganizationInfo> getOrganizationList();

    void setOrganizationList(List<OrganizationInfo> organizers);

    OrganizationInfo getOrganization(String org_no);

    OrganizationInfo getDefaultOrganizationInfo();

    /**
     * Start getting head picture list
     */
    void startGetHeadPictureList();


    /**
     * get head picture
     */
    HeadPictureInfo getHeadPictureInfo(String id);

    /**
     * get head picture list
     */
    List<HeadPictureInfo> getHeadPictureList();


    /**
     * setHeadPictureUrl
     */
    void setHeadPictureUrl(String contactId, String picurl);

    /**
     * The WithNoCache variants fetch one group or its members and deliver the result through the
     * listener. getGroup, by contrast, returns its answer immediately.
     */
    void getGroupInfoWithNoCache(String groupId, OnRequestResultListener onRequestResultListener);

    void getGroupMemberWithNoCache(String groupId, OnRequestResultListener onRequestResultListener);

    void updateAddressBookWithNoCache();

    /**
     * feature: 拉取通讯录快速
     */
    void updateAddressBookOnBackstage();


    void updateContactAndOrganization();

    /**
     * updateContact and insertContact both declare RemoteException and
     * OperationApplicationException, the checked exceptions Android raises from content-provider
     * batch writes, so every caller must catch or rethrow them.
     */
    void updateContact(Context context,ContactInfo contactInfo,int rawContactId)throws RemoteException, OperationApplicationException;
    List<String> getGroupMemberHeadPicUrl(String groupId);

    void removeGroup(String id);

    List<ContactInfo> getLocalContacts(Context context, boolean isReload);

    void insertContact(Context context, ContactInfo contactInfo)throws RemoteException, OperationApplicationException;

    List<ContactInfo> getAppContact();

    /**
     * The screen to open is named by simpleName as a String, so no class reference crosses the
     * module boundary. The bundle carries its arguments.
     */
    void startFragmentContentActivity(String simpleName, String title, Bundle bundle, boolean isNeedTitleBar);

}
