/*
 * Represents one contact or device in a selection list and sorts entries by the pinyin of their
 * names. getPinyinArray and getSection compute their value on the first call and cache it.
 * compareTo relies on the cached syllable array, so after changing name both caches must be reset
 * to null through the setters.
 */
package com.taltanix.mpublic.bean;

import android.annotation.SuppressLint;

import com.taltanix.base.net.bean.ContactInfo;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录实体
 */
public class ChooseContactsAndDevicesInfo implements Serializable,Comparable<ChooseContactsAndDevicesInfo> {

    /**
     * A fixed version id keeps copies serialized earlier readable after compatible field changes.
     */
    private static final long serialVersionUID = 5176853081287688211L;
    public ChooseContactsAndDevicesInfo() {
    }


    public String id;            //用户ID
    public String name;            //用户或设备名称

    public String phone;        //手机号

    public List<String> devicePs; //设备List

    public int type;            //用户或设备类型
    public boolean isChecked = false;  //是否选中
    public boolean isDevices = false;  //是否为设备
    public boolean isinvited = false;   //是否已被邀请


    public List<ContactInfo.PhoneNumberInfo> selectList;

    public List<ContactInfo.PhoneNumberInfo> phoneList;
    /**拼音*/
    public String[] pinyinArray;
    /**拼音首字母*/
    private String section = null;

    public String[] getPinyinArray() {
        // name must be non-null here; an empty name caches the single entry "#".
        if(pinyinArray==null){
            if(name.length()==0){
                pinyinArray = new String[]{"#"};
                return pinyinArray;
            }
        	// Syllables are joined with ";" without tones and then upper-cased, e.g. "ZHANG;SAN"
        	// splits into ["ZHANG","SAN"].
        	String pinyin = PinyinHelper.convertToPinyinString(name, ";", PinyinFormat.WITHOUT_TONE).toUpperCase();
            // If conversion yields an empty string, the cache stays null and the next call tries
            // again.
            if(pinyin.length()> 0){
                pinyinArray = pinyin.split(";");
            }
        }
        return pinyinArray;
    }

    @SuppressLint("DefaultLocale")
	public String getSection(){
    	if(section==null){
    		if(name.length()==0){
    			section = "#";
    			return section;
    		}
    		// Takes the first letter of the short pinyin and upper-cases it, e.g. a short form
    		// "zs" gives section "Z".
    		String temp = PinyinHelper.getShortPinyin(name);
    		if(temp.length()>0){
    			section = temp.substring(0, 1).toUpperCase();
    		}
    	}

    	return section;
    }

	public void setPinyinArray(String[] pinyinArray) {
		this.pinyinArray = pinyinArray;
	}

	public void setSection(String section) {
		this.section = section;
	}

    @Override
    public int compareTo(ChooseContactsAndDevicesInfo other) {

        // Null or empty names sort before all others and compare equal to each other.
        if(name==null || name.equals("")) {
            if(other.name==null || other.name.equals("")) {
                return 0;
            } else {
                return -1;
            }
        } else {
            if(other.name==null || other.name.equals("")) {
                return 1;
            }
        }

        String[] pointerPinyin = getPinyinArray();
        String[] otherPinyin = other.getPinyinArray();

        int compareCount;
        boolean compareResult = false;

        // The loop compares only as many syllables as the shorter array has.
        if(pointerPinyin.length < otherPinyin.length) {
            compareCount = pointerPinyin.length;
        } else {
            compareCount = otherPinyin.length;
            compareResult = true;
        }

        for(int i = 0; i < compareCount; i++) {
            if(!pointerPinyin[i].equals(otherPinyin[i])) {
                return pointerPinyin[i].compareTo(otherPinyin[i]);
            }
        }
        // When all shared syllables match, the shorter array sorts first, so ["ZHANG"] against
        // ["ZHANG","SAN"] gives -1; equal lengths give 0.
        if(pointerPinyin.length == otherPinyin.length) {
            return 0;
        }
        if(compareResult) {
            return 1;
        }
        return -1;
    }

}
