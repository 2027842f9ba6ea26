/*
 * Wraps a text payload in an AES-CBC encrypted, Base64 string and unwraps it again. encrypt builds
 * the plaintext from 16 random alphanumeric characters, a 4-byte big-endian length, the UTF-8
 * payload, the apiKey bytes and BlockPadding filler up to a multiple of 32 bytes. decrypt reverses
 * each step and returns the payload only when the trailing key equals apiKey. The static block
 * fills the shared key material before either method can run, and the AES key and IV come from the
 * same decoded bytes, the IV being their first 16.
 */
package app.net.callback;

import android.annotation.SuppressLint;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiKeyCipher {

    private static final Logger LOG = LoggerFactory.getLogger(ApiKeyCipher.class);

    /**
     * This initializer runs first, and the static block below assigns apiKey again before any
     * method can read it.
     */
    private static String apiKey = defaultApiKey();
    private static String alphabet;
    /**
     * UTF-8 form of apiKey, appended to every payload; decrypt compares the trailing text against
     * apiKey, so the two must stay in step.
     */
    private static byte[] apiKeyBytes;
    private static byte[] aesKey;

    private static final Charset UTF8 = Charset.forName("utf-8");

    static {

        alphabet = "v9AuTR7O2vTRmgMbcq/sdBrNUV0iTQc30tcam299KnA";

        apiKey = "YOUR_API_KEY";
        apiKeyBytes = apiKey.getBytes(UTF8);

        // The alphabet's 43 characters plus '=' make 44, which is 11 whole Base64 groups; the
        // decoded bytes become the AES key.
        String aes = alphabet + "=";
        aesKey = Base64Codec.getDecoder().decode(aes);
    }

    public static String decrypt(String src) {
        // 解密
        byte[] decryptResult = null;
        try {
            // NoPadding requires the input to be a whole number of AES blocks, which encrypt
            // ensures through 32-byte alignment.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(aesKey, 0, 16)));

            // Bad Base64, key setup errors or a ciphertext that is not a block multiple all reach
            // the catch and return null.
            decryptResult = cipher.doFinal(Base64Codec.getDecoder().decode(src));
        } catch (Exception ex) {
            LOG.error("解密失败", ex);
            return null;
        }

        try {
            // Drops the trailing pad, leaving random prefix, length, payload and key.
            decryptResult = BlockPadding.removePadding(decryptResult);

            // Skips the 16-byte random prefix and reads the length big-endian; for example, bytes
            // 00 00 01 2C give 300.
            int jsonLength = bytesToInt(Arrays.copyOfRange(decryptResult, 16, 16 + 4));

            String jsonStr = new String(Arrays.copyOfRange(decryptResult, 16 + 4, 16 + 4 + jsonLength), UTF8);
            // Everything after the payload is taken as the key; a length that points past the end
            // throws and is caught below, returning null.
            String key = new String(Arrays.copyOfRange(decryptResult, 16 + 4 + jsonLength, decryptResult.length), UTF8);

            // 校验apiKey
            if (!key.equals(apiKey)) {
                LOG.error("apiKey check failed");
                return null;
            }

            return jsonStr;
        } catch (Exception e) {
            LOG.error("解密失败", e);
        }

        return null;
    }

    public static String encrypt(String data) {
        // Each call gets a fresh random prefix, so the same data encrypts differently even though
        // the key and IV are fixed.
        return encryptPayload(generateRandomString(), data);
    }

    /**
     * Combines the first four bytes big-endian; the & 0xFF stops negative bytes from
     * sign-extending. The array needs at least 4 bytes.
     */
    private static int bytesToInt(byte[] remaining) {
        int value = 0;
        for (int i = 0; i < 4; ++i) {
            value <<= 8;
            value |= remaining[i] & 0xFF;
        }

        return value;
    }

    //生成16个字符的随机串
    private static String generateRandomString() {

        //可选字符
        String dstStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        // Each of the 62 characters is one UTF-8 byte, so the prefix is exactly the 16 bytes that
        // decrypt skips.
        SecureRandom random = new SecureRandom();
        StringBuilder bandMac = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int index = random.nextInt(62);
            char ch = dstStr.charAt(index);
            bandMac.append(ch);
        }
        return bandMac.toString();
    }

    @SuppressLint("TrulyRandom")
    private static String encryptPayload(String randomString, String payloadData) {

        ByteWriter writer = new ByteWriter();
        byte[] randomBytes = randomString.getBytes(UTF8);
        byte[] dataBytes = payloadData.getBytes(UTF8);
        byte[] dataLeng = intToBytes(dataBytes.length);

        writer.write(randomBytes);
        writer.write(dataLeng);
        writer.write(dataBytes);
        writer.write(apiKeyBytes);
        // Padding depends on the size so far; for example, 42 bytes get 32 - 10 = 22 pad bytes,
        // giving 64.
        writer.write(BlockPadding.createPadding(writer.size()));

        byte[] plainBytes = writer.toByteArray();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(aesKey, 0, 16));

            byte[] bytes = cipher.doFinal(plainBytes);

            return Base64Codec.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            LOG.error("加密失败", e);
        }
        return null;
    }

    /**
     * Inverse of bytesToInt: the most significant byte goes first.
     */
    private static byte[] intToBytes(int value) {

        byte[] result = new byte[4];
        result[3] = (byte) (value & 0xFF);
        result[2] = (byte) ((value >> 8) & 0xFF);
        result[1] = (byte) ((value >> 16) & 0xFF);
        result[0] = (byte) ((value >> 24) & 0xFF);

        return result;
    }

    private static String defaultApiKey() {
        return "YOUR_API_KEY";
    }

    /**
     * Growable buffer that stores each byte boxed in an ArrayList; write appends and returns this.
     */
    private static class ByteWriter {

        private final ArrayList<Byte> bytes = new ArrayList<>();

        public byte[] toByteArray() {
            byte[] byteArray = new byte[bytes.size()];
            for (int i = 0; i < bytes.size(); ++i) {
                byteArray[i] = bytes.get(i);
            }
            return byteArray;
        }

        public int size() {
            return bytes.size();
        }

        public ByteWriter write(byte[] src) {
            for (byte item : src) {
                bytes.add(item);
            }
            return this;
        }
    }
}
