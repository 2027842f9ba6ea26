package com.evridex.component.util;

/**
 * 正则校验
 */
public class RegularUtils {
    public static boolean isMobile(String phone) {
        return ValidateUtils.isMobile(phone);
    }
}
