/*
 * Turns dial-pad digit input into contact search results and hands calls to the phone API.
 * getLetterCombinations expands digits into every letter string the keys can spell, using the
 * shared static key-to-letters table. matchContacts tests each contact's short pinyin against
 * those strings, alongside plain substring tests on display names and phone numbers. Results are
 * DialContact entries, one per matched phone number. dialCall forwards the chosen number to the
 * router's phone API when one is registered.
 */
package com.taltanix.gphone.utils;

import android.content.Context;
import android.view.View;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.gphone.bean.DialContact;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class DialPadHelper {

    /**
     * Filled once in the static initializer and only read afterwards. Keys mapped to an empty
     * array (0, 1, * and #) yield no letters, so any expansion containing them would produce
     * nothing, which is why callers filter those keys out first.
     */
    private static HashMap<Character, String[]> keypadLetters;

    static {
        LoggerFactory.getLogger(DialPadHelper.class);
        keypadLetters = new HashMap<>();
        keypadLetters.put('0', new String[]{});
        keypadLetters.put('1', new String[]{});
        keypadLetters.put('2', new String[]{"a", "b", "c"});
        keypadLetters.put('3', new String[]{"d", "e", "f"});
        keypadLetters.put('4', new String[]{"g", "h"});
        keypadLetters.put('5', new String[]{"j", "k", "l"});
        keypadLetters.put('6', new String[]{"m", "n", "o"});
        keypadLetters.put('7', new String[]{"p", "q", "r", "s"});
        keypadLetters.put('8', new String[]{"t"});
        keypadLetters.put('9', new String[]{"w", "x", "y", "z"});
        keypadLetters.put('*', new String[]{});
        keypadLetters.put('#', new String[]{});
    }

    /**
     * Stores blfRefType as the view's tag so one shared listener can tell items apart through
     * getTag, then attaches that listener.
     */
    public static void bindClick(View item, String titleString, String numberString, int
            blfRefType, View.OnClickListener clickListener) {
        item.setTag(blfRefType);
        item.setOnClickListener(clickListener);
    }


    /**
     * Returns an empty list for empty input. If 0, 1, * or # appears, the digits come back
     * unchanged as the only entry. Otherwise every letter choice per key is combined in key order.
     * For "23" that gives 3 × 3 = 9 strings: ad, ae, af, bd … cf.
     */
    public static List<String> getLetterCombinations(String digits) {
        List<String> ret = new ArrayList<String>();

        if (digits.length() > 0) {
            if (digits.contains("1") || digits.contains("0") || digits.contains("*") ||
                    digits.contains("#")) {
                ret.add(digits);
            } else {
                // Starts the recursion at the first digit with an empty prefix. maxIndex marks the
                // last digit, where finished strings are stored instead of recursing further.
                collectCombinations(ret, "", digits, 0, digits.length() - 1);
            }
        }

        return ret;
    }

    /**
     * Generate combinations of the 'digits', recursively get letters for one digit at a time,
     * using index to track the digit we're currently getting letters for.
     */
    private static void collectCombinations(List<String> list, String temp, String digits,
                                            int index, int maxIndex) {
        String[] letters = keypadLetters.get(digits.charAt(index));
        for (int m = 0; m < letters.length; m++) {
            String newStr = temp + letters[m];
            // Each recursion level appends one letter for the digit at index. Only at the last
            // digit is the built string stored, so the first digit's letter changes slowest in the
            // output order.
            if (index < maxIndex) {
                System.out.println("getting Name, index : " + index);
                collectCombinations(list, newStr, digits, index + 1, maxIndex);
            } else {
                list.add(newStr);
            }
        }
        return;
    }

    /**
     * Each contact takes one of three paths. A display name containing numPad adds all its
     * numbers. Otherwise, when combinations exist, a pinyin match adds all numbers, and a failed
     * combination triggers a one-time substring test on the numbers. With no combinations, only
     * numbers containing numPad are added. An empty numPad matches every display name, because
     * contains("") is true.
     */
    public static List<DialContact> matchContacts(String numPad, List<ContactInfo> list) {
        List<DialContact> ret = new ArrayList<>();
        List<String> matchString = null;
        // Numbers already emitted. The name and pinyin branches consult it, so a number shared by
        // two contacts, or hit by several combinations, is added once, to the first contact that
        // reaches it.
        Set<String> setPhoneNumber = new HashSet<>();
        // Combinations are built only for letter-bearing digits and inputs under 6 characters,
        // which caps the list at 4^5 = 1024 strings. Otherwise matchString stays null and only
        // number matching is used below.
        if (!numPad.contains("1") && !numPad.contains("0") && !numPad.contains("*") && !numPad
                .contains("#") && numPad.length() < 6) {
            matchString = DialPadHelper.getLetterCombinations(numPad);
        }

        for (ContactInfo contactInfo : list) {
            String pinyin = contactInfo.getShortPinyin();
            if (contactInfo.getDisplayName().contains(numPad)) {
                List<ContactInfo.PhoneNumberInfo> phoneNumbers = contactInfo
                        .getPhoneNumbers();
                for (ContactInfo.PhoneNumberInfo phoneNumber : phoneNumbers) {
                    if (!setPhoneNumber.contains(phoneNumber.number)) {
                        DialContact dialContact = new DialContact();
                        dialContact.setContactInfo(contactInfo);
                        dialContact.setDialPhoneNum(phoneNumber.number);
                        ret.add(dialContact);
                        setPhoneNumber.add(phoneNumber.number);
                    }
                }
            } else {
                if (matchString != null) {
                    // Limits the phone-number substring test to one pass per contact, even though
                    // every non-matching combination reaches the else branch.
                    boolean addedNumber = false;
                    for (String letters : matchString) {
                        // Compared case-insensitively. For numPad "64" the combinations are mg,
                        // mh, ng, nh, og and oh, so a short pinyin such as "ZNH" matches through
                        // "nh".
                        if (pinyin.toUpperCase().contains(letters.toUpperCase())) {
                            //把电话号添加进去
                            List<ContactInfo.PhoneNumberInfo> phoneNumbers = contactInfo
                                    .getPhoneNumbers();
                            for (ContactInfo.PhoneNumberInfo phoneNumber : phoneNumbers) {
                                if (!setPhoneNumber.contains(phoneNumber.number)) {
                                    DialContact dialContact = new DialContact();
                                    dialContact.setContactInfo(contactInfo);
                                    dialContact.setDialPhoneNum(phoneNumber.number);
                                    ret.add(dialContact);
                                    setPhoneNumber.add(phoneNumber.number);
                                }
                            }
                        } else {
                            if (!addedNumber) {
                                //匹配电话号码
                                List<ContactInfo.PhoneNumberInfo> phoneNumbers = contactInfo
                                        .getPhoneNumbers();
                                for (ContactInfo.PhoneNumberInfo phoneNumber : phoneNumbers) {
                                    if (phoneNumber.number.contains(numPad) && !setPhoneNumber
                                            .contains(phoneNumber.number)) {
                                        DialContact dialContact = new DialContact();
                                        dialContact.setContactInfo(contactInfo);
                                        dialContact.setDialPhoneNum(phoneNumber.number);
                                        ret.add(dialContact);
                                        setPhoneNumber.add(phoneNumber.number);
                                    }
                                }
                                addedNumber = true;
                            }
                        }
                    }
                } else {
                    //还有一种情况, 是可能需要匹配号码.
                    List<ContactInfo.PhoneNumberInfo> phoneNumbers = contactInfo.getPhoneNumbers();
                    for (ContactInfo.PhoneNumberInfo phoneNumber : phoneNumbers) {
                        // Reached when the digits contain 0, 1, * or #, or are 6 or more long, so
                        // only a substring match against each number is tried.
                        if (phoneNumber.number.contains(numPad)) {
                            DialContact dialContact = new DialContact();
                            dialContact.setContactInfo(contactInfo);
                            dialContact.setDialPhoneNum(phoneNumber.number);
                            ret.add(dialContact);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * When no phone API is registered nothing happens and the call is silently dropped.
     */
    public static void dialCall(Context context, String number, GPhoneMediaType mediaType) {
        if (Api.getApiPhone()!=null) {
            Api.getApiPhone().makeCall(context, number,mediaType);
        }
    }
}
