/*
 * Glide cache key part made from a version number, so a changed version reloads the image.
 */
package com.taltanix.base.utils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongVersionSignature implements Key {
    private final long version;

    public LongVersionSignature(long version) {
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(8).putLong(version).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongVersionSignature && ((LongVersionSignature) o).version == version;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(version);
    }
}
