/*
 * Pairs a contact's info with the number currently shown for it, and sorts contacts by the pinyin
 * of their display names. compareTo places contacts with null or empty names first. It then
 * compares pinyin entries index by index, breaks equal pinyin by the name's character at that
 * index, and finally puts the shorter pinyin array first.
 */
package com.taltanix.gphone.bean;

import android.annotation.SuppressLint;

import com.taltanix.base.net.bean.ContactInfo;

import java.io.Serializable;

public class DialContact implements Serializable, Comparable<DialContact> {
    private ContactInfo contactInfo;
    private String dialPhoneNum; //当前显示出来的号码

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getDialPhoneNum() {
        return dialPhoneNum;
    }

    /**
     * Delegates to contactInfo, which must be set; compareTo likewise dereferences contactInfo on
     * both sides.
     */
    @SuppressLint("DefaultLocale")
    public String getSection() {
        return contactInfo.getSection();
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDialPhoneNum(String dialPhoneNum) {
        this.dialPhoneNum = dialPhoneNum;
    }

    /**
     * 拼音比较
     * 0 表示两个元素相等；
     * 负数表示当前元素小于其他元素；
     * 正数表示当前元素大于其他元素
     */
    @Override
    public int compareTo(DialContact o) {
        // Two unnamed contacts compare equal, and an unnamed one sorts before any named one.
        if (this.contactInfo.displayName == null || this.contactInfo.displayName.equals("")) {
            if (o.contactInfo.displayName == null || o.contactInfo.displayName.equals("")) {
                return 0;
            } else {
                return -1;
            }
        } else if (o.contactInfo.displayName == null || o.contactInfo.displayName.equals("")) {
            return 1;
        }

        int result = -1;
        String[] myPinyins = this.contactInfo.getPinyinArray();
        String[] otherPinyins = o.contactInfo.getPinyinArray();
        int myLen = myPinyins.length;
        int otherLen = otherPinyins.length;
        // Amounts to the minimum of the two lengths, for example 2 for lengths 2 and 3.
        int iterationLen = myLen < otherLen ? myLen : (myLen == otherLen ? myLen : otherLen); //遍历得次数取最短的
        //逐个比较
        for (int i = 0; i < iterationLen; i++) {
            String myPinyin = myPinyins[i];
            String otherPinyin = otherPinyins[i];
            if (!myPinyin.equals(otherPinyin)) {
                // Plain lexicographic String order, so "li" against "wang" returns a negative
                // value.
                result = myPinyin.compareTo(otherPinyin);
                return result;
            } else {
                //如果汉字的拼音一致，需要判断汉字的大小
                Character myChar = this.contactInfo.displayName.charAt(i);
                Character otherChar = o.contactInfo.displayName.charAt(i);
                if (!myChar.equals(otherChar)) {
                    // Homophones are ordered by UTF-16 code unit value.
                    result = myChar.compareTo(otherChar);
                    return result;
                }
            }
        }
        // All compared entries matched, so the shorter array sorts first; for example,
        // ["zhang","san"] against ["zhang","san","feng"] gives -1.
        if (myLen == otherLen) {
            result = 0;
        } else {
            result = myLen < otherLen ? -1 : 1;
        }
        return result;
    }
}
