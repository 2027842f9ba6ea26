/*
 * Pads data to a multiple of 32 bytes with bytes whose value is the pad count, and strips that
 * padding after decryption.
 */
package app.net.callback;

import java.nio.charset.Charset;
import java.util.Arrays;

class BlockPadding {

    static final Charset UTF8 = Charset.forName("utf-8");

    public static byte[] createPadding(int size) {

        // size % 32 lies in 0..31, so len lies in 1..32; an input that is already aligned gets a
        // full 32-byte block.
        int len = 32 - size % 32;
        len = (len == 0 ? 32 : len);

        // Values 1..32 are each one byte in UTF-8, so the string yields exactly len bytes.
        char ch = paddingChar(len);
        String padStr = new String();
        for (int i = 0; i < len; ++i) {
            padStr += ch;
        }

        return padStr.getBytes(UTF8);
    }

    public static byte[] removePadding(byte[] decryptResult) {

        byte len = decryptResult[decryptResult.length - 1];
        // A last byte outside 1..32 counts as no padding, and the array is returned whole.
        byte length = (len < 1 || len > 32 ? 0 : len);

        return Arrays.copyOfRange(decryptResult, 0, decryptResult.length - length);
    }

    private static char paddingChar(int len) {
        return (char) (byte) (len & 0xFF);
    }
}
