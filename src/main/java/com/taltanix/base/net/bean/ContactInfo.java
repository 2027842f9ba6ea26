/*
 * Holds one contact, which Gson can fill from JSON or code can build locally, with its phone
 * numbers, organization ids and pinyin data derived from the display name. The pinyin array, short
 * and full pinyin, section letter, job and memo are computed on first access and then cached in
 * fields. compareTo uses that pinyin to order contacts, putting entries named ↑ first and empty
 * names next.
 */
package com.taltanix.base.net.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactInfo implements Serializable, Comparable<ContactInfo> {

	private static final long serialVersionUID = -4061683702940640421L;

	private static final Logger LOGGER = LoggerFactory.getLogger(ContactInfo.class.getName());

	public static final String LOCAL_ID = "localId";
	public static final String GROUP_ID = "groupId";
	public static final String ORGANIZATION_ID = "organization_id";
	public static final String PHONE_NUMBER_ID = "PHONE_NUMBER_ID";
	/**
	 * 常量，用于联系人字母显示
	 */
	private static final String mSections = "↑#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public String id;
	public String name;
	public String displayName;
	public String extension;
	private String job;
	private String memo;
	public int type = 4;
	private String shortPinyin;
	private String allPinyin;
	public String[] pinyinArray;
	private int sort;
	private List<PhoneNumberInfo> phoneNumbers;
	/**
	 * Starts at 0 and grows only through portraitVersionIncrement, with int wraparound past
	 * Integer.MAX_VALUE.
	 */
	private int portraitVersion = 0;
	/**
	 * Gson fills this list from the JSON key organizationIds.
	 */
	@SerializedName("organizationIds")
	public List<String> organizationId;

	public boolean isLocalContact = false;

	protected boolean isShowMenu;
	/**
	 * Cache for getSection, where null means not yet computed.
	 */
	private String section = null;

	/**
	 * Appends to the existing list, which this method never creates, so phoneNumbers must already
	 * be set.
	 */
	public void addPhoneNumber(PhoneNumberInfo phoneNumberInfo) {
		phoneNumbers.add(phoneNumberInfo);
	}

	/**
	 * Joins the syllables with no separator and caches the result, so [ZHANG, SAN] becomes
	 * ZHANGSAN.
	 */
	public String getAllPinyin() {
		if (allPinyin == null) {
			String[] array = getPinyinArray();
			String temp = "";
			for (String str : array) {
				temp += str;
			}
			allPinyin = temp;
		}
		return allPinyin;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getExtension() {
		return extension;
	}

	/**
	 * Returns the number of the first entry whose type text maps to PRE_MOBILEPHONE, or an empty
	 * string when there is none.
	 */
	public String getFirstMobilePhone() {
		if (phoneNumbers == null || phoneNumbers.size() == 0) {
			return "";
		}
		for (PhoneNumberInfo phoneNumber : phoneNumbers) {
			if (PhoneNumType.getType(phoneNumber.getType()) == PhoneNumType.PRE_MOBILEPHONE) {
				return phoneNumber.getNumber();
			}
		}
		return "";
	}

	/**
	 * Takes the first entry whatever its type.
	 */
	public String getFirstPhoneNumber() {
		if (phoneNumbers == null || phoneNumbers.size() == 0) {
			return "";
		}

		return phoneNumbers.get(0).number;
	}

	/**
	 * Same scan as getFirstMobilePhone, but for PRE_WORK entries.
	 */
	public String getFirstWorkNumber() {
		if (phoneNumbers == null || phoneNumbers.size() == 0) {
			return "";
		}
		for (PhoneNumberInfo phoneNumber : phoneNumbers) {
			if (PhoneNumType.getType(phoneNumber.getType()) == PhoneNumType.PRE_WORK) {
				return phoneNumber.getNumber();
			}
		}
		return "";
	}

	public String getId() {
		return id;
	}

	/**
	 * Reads the Job key from the extension JSON. If parsing fails or the key is missing, job stays
	 * null and the next call parses again.
	 */
	public String getJob() {
		if (job == null && extension != null) {
			try {
				JSONObject jo = new JSONObject(extension);
				job = jo.getString("Job");
			} catch (JSONException e) {
				e.printStackTrace();
				LOGGER.error("get job fail throw out an exception",e);
			}
		}
		return job;
	}

	/**
	 * Uses Gson rather than org.json. A missing Memo key leaves memo null, so later calls parse
	 * again.
	 */
	public String getMemo() {
		if (memo == null && !TextUtils.isEmpty(extension)) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(extension).getAsJsonObject();
				if(object.has("Memo")){
					memo = object.get("Memo").getAsString();
				}
			} catch (RuntimeException e) {
				LOGGER.error("get memo fail throw out an exception",e);
			}
		}
		return memo;
	}


	public String getName() {
		return name;
	}

	/**
	 * General form of the typed lookups, returning the first number whose type maps to the given
	 * PhoneNumType, or an empty string.
	 */
	public String getNumber(PhoneNumType type) {
		if (phoneNumbers == null || phoneNumbers.size() == 0) {
			return "";
		}
		for (PhoneNumberInfo phoneNumberInfo : phoneNumbers) {
			if (PhoneNumType.getType(phoneNumberInfo.getType()) == type) {
				return phoneNumberInfo.getNumber();
			}
		}
		return "";
	}

	public List<String> getOrganizationId() {
		return organizationId;
	}

	public List<PhoneNumberInfo> getPhoneNumbers() {
		return phoneNumbers;
	}

	public String[] getPinyinArray() {
		if (pinyinArray == null) {
			// A null display name is replaced by an empty one, which maps to the single syllable
			// #.
			if (displayName == null) {
				displayName = "";
			}

			if (displayName.length() == 0) {
				pinyinArray = new String[] { "#" };
			} else {
				// Converts Chinese characters to toneless pinyin separated by semicolons and then
				// uppercases it, so 张三 gives ZHANG;SAN and the array [ZHANG, SAN]. An empty
				// conversion leaves the array null.
				String names = PinyinHelper.convertToPinyinString(displayName, ";",
						PinyinFormat.WITHOUT_TONE);
				names = names.toUpperCase();

				if (names.length() > 0) {
					pinyinArray = names.split(";");
				}
			}
		}

		return pinyinArray;
	}

	public int getPortraitVersion() {
		return portraitVersion;
	}
	@SuppressLint("DefaultLocale")
	public String getSection() {
		if (section == null) {
			if (displayName == null) {
				displayName = "";
			}

			if (displayName.length() == 0) {
				section = "#";
			} else {
				// Uses the first letter of the short pinyin, uppercased. Anything outside ↑, # and
				// A to Z, such as a digit, falls back to #, and an empty short pinyin leaves
				// section null.
				String letters = PinyinHelper.getShortPinyin(displayName);
				if (letters.length() > 0) {
					section = letters.substring(0, 1).toUpperCase();
					if (!mSections.contains(section)) {
						section = "#";
					}
				}
			}
		}

		return section;

	}

	public String getShortPinyin() {
		// Builds one initial per syllable, so [ZHANG, SAN] gives ZS.
		if (shortPinyin == null) {
			String[] array = getPinyinArray();
			String temp = "";
			for (String str : array) {
				temp += str.charAt(0);
			}
			shortPinyin = temp;
		}
		return shortPinyin;
	}

	public int getSort() {
		return sort;
	}

	public boolean isLocalContact() {
		return isLocalContact;
	}

	public boolean isShowMenu() {
		return isShowMenu;
	}

	public void portraitVersionIncrement() {
		portraitVersion++;
	}

	public void setAllPinyin(String allPinyin) {
		this.allPinyin = allPinyin;
	}

	/**
	 * Fills section through getSection, which computes a value only while section is null.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		section = null;
		pinyinArray = null;
		shortPinyin = null;
		allPinyin = null;
		section = getSection();
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrganizationId(List<String> organizationId) {
		this.organizationId = organizationId;
	}

	public void setPhoneNumbers(List<PhoneNumberInfo> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public void setPinyinArray(String[] pinyinArray) {
		this.pinyinArray = pinyinArray;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setShortPinyin(String shortPinyin) {
		this.shortPinyin = shortPinyin;
	}

	public void setShowMenu(boolean isShowMenu) {
		this.isShowMenu = isShowMenu;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * One phone entry whose type holds text such as PRE-Work, which PhoneNumType.getType maps to
	 * an enum value.
	 */
	public static class PhoneNumberInfo implements Serializable {

		private static final long serialVersionUID = -2762823624654578490L;
		public String id;
		public String number;
		public String type;

		public String getId() {
			return id;
		}

		public String getNumber() {
			return number;
		}

		public String getType() {
			return type;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Orders contacts for an indexed list: names equal to ↑ first, then empty names, then by
	 * pinyin syllables, using the original characters when syllables match.
	 */
	@Override
	public int compareTo(ContactInfo another) {

		boolean result = "↑".equals(displayName);

		if (result || "↑".equals(another.displayName)) {
			if (result && "↑".equals(another.displayName)) {
				// When both names are ↑, this contact sorts first only if its id is groupId and
				// the other's is not.
				if (id.equals("groupId") == "groupId".equals(another.id)) {
					return 0;
				} else if (id.equals("groupId")) {
					return -1;
				} else {
					return 1;
				}
			}
			if (result)
				return -1;
			else
				return 1;
		}

		// Two empty names compare equal, and an empty name sorts before a non-empty one.
		if (displayName == null || displayName.equals("")) {
			// this是空字符串
			if (another.displayName == null || another.displayName.equals("")) // 参数是空字符串
				return 0;
			else
				return -1;
		}

		if (another.displayName == null || another.displayName.equals("")) { // 参数是空字符串
			return 1;
		}

		// 获取汉字转换成拼音数组
		String[] pinyins1 = getPinyinArray();
		String[] pinyins2 = another.getPinyinArray();

		int i = 0;
		int count1 = pinyins1.length;
		int count2 = pinyins2.length;

		// count becomes the shorter syllable count, and order settles the case where every
		// compared position matches: -1 if this has fewer syllables, 0 if equal, 1 if more.
		int count = count1;
		// 前缀全部相同时，按拼音个数决定先后
		int order = -1;
		if (count1 < count2)
			count = count1;
		else if (count1 == count2) {
			count = count1;
			order = 0;
		} else {
			count = count2;
			order = 1;
		}

		while (i < count) {
			if (!pinyins1[i].equals(pinyins2[i])) {
				return pinyins1[i].compareTo(pinyins2[i]);
			}
			// 持续比较到有不相等的为止
			char ach = displayName.charAt(i);
			char bhi = another.displayName.charAt(i);
			// Characters that share a pronunciation give equal syllables, so the character at the
			// same index breaks the tie.
			if (ach != bhi) {
				return Character.valueOf(ach).compareTo(Character.valueOf(bhi));
			}

			i++;
		}

		// For example, 李明 [LI, MING] against 李明华 [LI, MING, HUA] matches on two syllables and
		// characters, so order -1 puts the shorter name first.
		return order;
	}
}
