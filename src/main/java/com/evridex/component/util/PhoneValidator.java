package com.evridex.component.util;

/**
 * 手机号校验
 */
public class PhoneValidator {
    public static boolean isValid(String phone) {
        return ValidateUtils.isMobile(phone);
    }
}
