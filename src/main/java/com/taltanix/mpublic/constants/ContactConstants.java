/*
 * Holds the intent-extra keys, mode strings, request codes and action codes exchanged between the
 * contact and group selection screens and the screens that start them. Constants are grouped by
 * screen in static nested classes.
 */
package com.taltanix.mpublic.constants;

/**
 * Pure constant holder. The nested classes carry no state and only namespace the values.
 */
public class ContactConstants {


    /**
     * 通讯录页面 标识符
     */
    public static class SelectOrganizationContactActivityConstants {

        //通讯录的ACTION标识符
        public static final String CHOOSE_CONTACT_MODE_KEY = "CHOOSE_CONTACT_MODE_KEY";
        //组织架构联系人
        public static final String CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE = "CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE";
        //联系人
        public static final String CHOOSE_CONTACT_CONTACT_MODE = "CHOOSE_CONTACT_CONTACT_MODE";


        //通讯录的REQUEST标识符
        public static final int RQUEST_ORGANIZATION_CONTACT = 22;  //组织物联联系人
        //选取联系人模式
        public static final int EXCHANGE_CHOOSE_MODE = 23;

        //创建群组最大名称
        public static final int MAX_GROUP_NAME_LENGTH = 20;
        //组织结构节点ID
        public static final String GROUP_ID = "GROUP_ID";

        //不显示的联系人ID List
        public static final String CONTACT_ID_EXCLUDE = "CONTACT_ID_EXCLUDE";

    }

    /**
     * 群组列表页面 标识符
     */
    public static class ChooseContactOrGroupActivityConstants {
        //联系人OR组的ID
        public static final String GROUP_OR_CONTACT_ID_KEY = "GROUP_OR_CONTACT_ID_KEY";
        //群组创建动作
        public static final String GROUP_OPERATION_KEY = "GROUP_OPERATION_KEY";
        //存在的成员列表 Key
        public static final String GROUP_EXIST_KEY = "EXIST_MEMBERS_LIST";
        //选中的群组成员列表 Key
        public static final String CHOOSEN_LIST_KEY = "CHOOSEN_LIST";

        /**************
         * 选择操作动作
         **********/
        public static final int CREATE_NEW_GROUP = 0;//创建新群组
        /**
         * The action codes 0, 1 and 2 are told apart only by value, so each must stay distinct.
         */
        public static final int INVITE_GROUP_MEMBER = 1;//邀请成员到群组中
        /**
         * This single code covers both single and multiple contact selection. The count is not
         * carried by this value.
         */
        public static final int SELECT_CONTACT = 2;//选择联系人（SELECT_SINGLE_CONTACT， SELECT_MULTIPLE_CONTACT）
    }
}
