/*
 * Builds request signatures by sorting an app key, a millisecond timestamp, a random nonce and an
 * optional payload string, then hashing them with SHA-1 into hex text. The result carries the hash
 * with its timestamp and nonce, while the key and payload are not stored in it.
 */
package com.taltanix.base.net.base;

import com.taltanix.base.utils.ByteUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public class SignatureUtil {

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Fields are package-private, so only code in com.taltanix.base.net.base can read them.
     */
    public static class Signature {
        String sign;
        String timestamp;
        String nonce;
    }
    public static Signature createSignature(String payload) {
        String[] params;
        // A null payload is left out entirely rather than hashed, so the array has three entries
        // instead of four.
        if (payload == null) {
            params = new String[3];
        } else {
            params = new String[4];
            params[3] = payload;
        }

        params[0] = getAppKey();
        params[1] = currentTimestamp();
        params[2] = randomNonce();
        Signature signature = new Signature();
        signature.timestamp = params[1];
        signature.nonce = params[2];
        signature.sign = computeDigest(params);
        return signature;

    }

    public static String randomNonce() {
        // Decimal text of a signed long, so it may begin with a minus sign.
        return Long.toString(NONCE_RANDOM.nextLong());
    }

    public static String currentTimestamp() {
        return Long.toString(System.currentTimeMillis());
    }


    private static String computeDigest(String[] params) {
        // Sorting puts the values in string order, so the digest does not depend on which slot
        // each came from. It returns null only if SHA-1 is unavailable.
        Arrays.sort(params);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            for (String param : params) {
                digest.update(param.getBytes());
            }

            return ByteUtil.bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAppKey() {
        return "YOUR_APP_KEY";
    }
}
