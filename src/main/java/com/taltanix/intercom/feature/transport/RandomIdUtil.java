/*
 * Builds a random non-negative id from the low 32 bits of a random UUID, with the top bit cleared
 * so the value ranges from 0 to 2^31-1.
 */
package com.taltanix.intercom.feature.transport;

import java.util.UUID;

public class RandomIdUtil {
    public static long randomId() {
        UUID uuid = UUID.randomUUID();
        byte[] leastSignificantBits = longToBytes(uuid.getLeastSignificantBits());
        
        long id = RandomIdUtil.bytesToLong(leastSignificantBits, 0);

        return id;
    }
    
    static long bytesToLong(byte[] b, int offset) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (long) (b[i + offset] & 0x000000FF) << shift;
        }
        return value;
    }
    
    static byte[] longToBytes(long val) {
        // Only the low 32 bits of the long are kept, stored big-endian.
        int n = (int) val;
        byte bytes[] = new byte[4];
        
        int offset = (bytes.length - 1) * 8;
        // Masking with 0x7F clears the sign bit, so bytesToLong never yields a negative value.
        bytes[0] = (byte) ((n >>> offset) & 0x7F);
        offset -= 8;
        bytes[1] = (byte) ((n >> offset) & 0xFF);
        offset -= 8;
        bytes[2] = (byte) ((n >> offset) & 0xFF);
        offset -= 8;
        bytes[3] = (byte) ((n) & 0xFF);
        return bytes;
    }
    
}
