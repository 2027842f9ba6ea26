/*
 * Holds a city name and lazily derives two values from it through PinyinHelper: an uppercase array with one
 * entry per character, and a single index letter. Both values are cached in fields the first time
 * they are requested. cityName must be set before either getter runs, and compareTo reads both
 * operands through getPinyinArray.
 */
package com.taltanix.mpublic.bean;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.io.Serializable;

public class CityInfo implements Serializable, Comparable<CityInfo> {
    private String cityName;
    private String[] pinyinArray;
    private String section;
    /**
     * Allowed index letters; getSection replaces any other first letter with "#".
     */
    private static final String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";


    /**
     * 获取城市名称
     *
     * @return 城市名称
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * 获取城市名称全拼（大写）的数组，每个字对应一项。
     *
     * @return 城市名称全拼的数组。
     */
    public String[] getPinyinArray() {
        // Computed once; a later setCityName does not clear this cache or the cached section.
        if (pinyinArray == null) {
            if (cityName.length() == 0) {
                pinyinArray = new String[]{"#"};
            } else {
                String pinyin = PinyinHelper.convertToPinyinString(cityName, ";", PinyinFormat.WITHOUT_TONE);
                pinyin = pinyin.toUpperCase();
                if (pinyin.length() > 0) {
                    // compareTo indexes cityName at the same positions as these entries, so it
                    // assumes the split yields one entry per character.
                    pinyinArray = pinyin.split(";");
                }
            }
        }
        return pinyinArray;

    }

    /**
     * 获取城市名称拼音首字母(大写)，非字母时为"#"。
     *
     * @return 城市名称拼音首字母。
     */
    public String getSection() {
        if (section == null) {
            if (cityName.length() == 0) {
                section = "#";
            } else {
                String shortPinyin = PinyinHelper.getShortPinyin(cityName);
                if (shortPinyin.length() > 0) {
                    section = shortPinyin.substring(0, 1).toUpperCase();
                    // Example: a first letter "3" is not in mSections and becomes "#"; "#" is in
                    // the set and stays.
                    if (!mSections.contains(section)) {
                        section = "#";
                    }
                }
            }
        }
        return section;
    }

    /**
     * 置城市名称
     *
     * @param cityName 城市名称
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * 置城市名称拼音首字母
     *
     * @param section 城市名称拼音首字母
     */
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * 按拼音顺序比较城市
     */
    @Override
    public int compareTo(CityInfo another) {
        // Emptiness is ranked first: a non-empty name sorts after a null or empty one, and two
        // null or empty names are equal. Only two non-empty names reach the per-entry comparison.
        if (cityName != null && !cityName.equals("")) {
            if (another.cityName == null || another.cityName.equals("")) {
                return 1;
            }
        } else {
            if (another.cityName == null || another.cityName.equals("")) {
                return 0;
            } else {
                return -1;
            }
        }
        // 逐字比较拼音，拼音相同时比较原字符
        String nameAspell[] = this.getPinyinArray();
        String anotherAspell[] = another.getPinyinArray();
        int length = 0;
        int gunResult = 0;
        // gunResult is returned when all shared positions match, so the side with fewer entries
        // sorts first: lengths 2 and 3 with equal first two entries give -1.
        if (nameAspell.length < anotherAspell.length) {
            length = nameAspell.length;
            gunResult = -1;
        } else if (nameAspell.length == anotherAspell.length) {
            length = nameAspell.length;
            gunResult = 0;
        } else {
            length = anotherAspell.length;
            gunResult = 1;
        }
        for (int i = 0; i < length; i++) {
            if (!nameAspell[i].equals(anotherAspell[i])) {
                return nameAspell[i].compareTo(anotherAspell[i]);
            } else {
                // When two entries are spelled the same, the characters at that position break the
                // tie, so two different characters with the same spelling still get a fixed order.
                char name = cityName.charAt(i);
                char ano = another.cityName.charAt(i);
                if (name != ano) {
                    return new Character(name).compareTo(new Character(ano));
                }
            }
        }
        return gunResult;
    }
}
