package com.evridex.component.util;

/**
 * 手机号校验
 */
public class PhoneUtils {
    public static boolean isMobileNumber(String phone) {
        return ValidateUtils.isMobile(phone);
    }

    public static boolean isValidMobile(String phone) {
        return ValidateUtils.isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return ValidateUtils.isMobile(phone);
    }
}
