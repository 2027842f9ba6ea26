/*
 * Static string checks used to validate scanned codes: a dotted IPv4 pattern, an all-digits test,
 * and a simple query-string lookup built on splitting by '?', '&' and '='.
 */
package com.taltanix.zxing.activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static boolean isValidIp(String ip) {
        if (ip.length() < 7 || ip.length() > 15 || "".equals(ip)) {
            return false;
        }

        String regex = "(25[0-4]|2[0-4]\\d|1\\d\\d|[1-9]\\d|[1-9])\\.((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)\\.){2}"
                + "(25[0-4]|2[0-4]\\d|1\\d\\d|[1-9]\\d|[1-9])";

        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(ip);
        return mat.matches();
    }

    /**
     * 判断是否只由数字组成
     *
     * @param content
     * @return
     */
    public static boolean isNumeric(String content) {
        // The pattern also matches the empty string, so empty content counts as numeric; callers
        // check for emptiness first.
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(content);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 从url中提取请求参数字符串
     *
     * @param url
     * @return
     */
    private static String extractQuery(String url) {
        // Returns the text between the first '?' and any following '?', or null when there is no
        // '?' or nothing after it. For example, a? splits into one element and yields null.
        url = url.trim();
        String[] array = {};
        array = url.split("[?]");
        if ((url.length() <= 1) ||
                (array.length <= 1) ||
                array[1] == null) {
            return null;
        }
        return array[1];
    }

    /**
     * 从url中提取请求参数字符串中对应参数的值
     *
     * @param url
     * @param key
     * @return
     */
    public static String getQueryParam(String url, String key) {
        // Returns empty when the URL has no query and null when the key never appears. Pairs are
        // scanned in order and the first key=value match wins, so a=1&p=xy gives xy for p. A pair
        // with no value, such as p=, is recorded as empty.
        Map<String, String> mapRequest = new HashMap<String, String>();
        String query = extractQuery(url);
        if (query == null) {
            return "";
        }
        String[] arrSplit = null;
        arrSplit = query.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]", 2);
            //解析出键值
            if (arrSplitEqual.length > 1 && !arrSplitEqual[1].isEmpty()) {
                if (key.equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                    break;
                }
            } else {
                if (arrSplitEqual[0] != "") {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest.get(key);
    }
}
