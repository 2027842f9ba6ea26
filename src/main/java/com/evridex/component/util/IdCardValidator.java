package com.evridex.component.util;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 身份证号与护照号校验. 身份证校验合格时返回"YES", 否则返回错误说明
 */
public class IdCardValidator {
    private static final String VALID = "YES";
    private static final Pattern PASSPORT = Pattern.compile("^[a-zA-Z0-9]{5,17}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 省级行政区划代码
     */
    private static final String AREA_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    public static String validate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String id17 = idCard.length() == 18 ? idCard.substring(0, 17)
                : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        if (!id17.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        int year = Integer.parseInt(id17.substring(6, 10));
        int month = Integer.parseInt(id17.substring(10, 12));
        int day = Integer.parseInt(id17.substring(12, 14));
        Calendar now = Calendar.getInstance();
        if (year < 1900 || year > now.get(Calendar.YEAR)) {
            return "身份证生日不在有效范围";
        }
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, month - 1, 1);
        if (day < 1 || day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return "身份证日期无效";
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        if (birth.after(now)) {
            return "身份证生日不在有效范围";
        }
        if (!AREA_CODES.contains("," + id17.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id17.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALID;
    }

    public static String validateIdCard(String idCard) {
        return validate(idCard);
    }

    public static String checkIdCard(String idCard) {
        return validate(idCard);
    }

    /**
     * 护照号: 5~17位字母或数字
     */
    public static boolean isValidPassport(String passport) {
        return passport != null && PASSPORT.matcher(passport).matches();
    }

    public static boolean isPassport(String passport) {
        return isValidPassport(passport);
    }
}
