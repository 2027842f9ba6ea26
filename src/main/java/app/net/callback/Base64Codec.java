/*
 * Base64 in the shape of java.util.Base64 (getDecoder().decode / getEncoder().encodeToString),
 * done with android.util.Base64 without line breaks.
 */
package app.net.callback;

import android.util.Base64;

public class Base64Codec {

    private static final Decoder DECODER = new Decoder();
    private static final Encoder ENCODER = new Encoder();

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static class Decoder {
        public byte[] decode(String src) {
            return Base64.decode(src, Base64.NO_WRAP);
        }
    }

    public static class Encoder {
        public String encodeToString(byte[] src) {
            return Base64.encodeToString(src, Base64.NO_WRAP);
        }
    }
}
