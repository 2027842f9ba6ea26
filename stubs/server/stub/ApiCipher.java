// Stand-in servers (test code): the server side of the app's request encryption (app.net.callback.ApiKeyCipher).
package stub;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Same scheme as the app: AES/CBC/NoPadding, IV = first 16 key bytes, Base64 text. Plain text =
 * 16 random bytes + 4-byte big-endian length + UTF-8 JSON + the api key + padding to a multiple of 32
 * (n bytes of value n, 1..32). The key material is the app's own: read from ApiKeyCipher once.
 */
public final class ApiCipher {
    private final byte[] aesKey;
    private final byte[] apiKey;

    public ApiCipher(byte[] aesKey, byte[] apiKey) {
        this.aesKey = aesKey;
        this.apiKey = apiKey;
    }

    /** The cipher with the app's key and api key. */
    public static ApiCipher app() throws ReflectiveOperationException {
        Class<?> c = Class.forName("app.net.callback.ApiKeyCipher");
        return new ApiCipher((byte[]) field(c, "aesKey"), ((String) field(c, "apiKey")).getBytes(StandardCharsets.UTF_8));
    }

    private static Object field(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public String encrypt(String json) throws Exception {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        out.write(random);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(data);
        out.write(apiKey);
        int pad = 32 - out.size() % 32;
        for (int i = 0; i < pad; i++) out.write(pad);
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(out.toByteArray()));
    }

    /** The JSON text, or null when the api key at the end does not match. */
    public String decrypt(String base64) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64.trim()));
        int pad = plain[plain.length - 1];
        if (pad >= 1 && pad <= 32) plain = Arrays.copyOf(plain, plain.length - pad);
        int len = ByteBuffer.wrap(plain, 16, 4).getInt();
        byte[] key = Arrays.copyOfRange(plain, 20 + len, plain.length);
        return Arrays.equals(key, apiKey) ? new String(plain, 20, len, StandardCharsets.UTF_8) : null;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesKey, 0, 16));
        return c;
    }
}
