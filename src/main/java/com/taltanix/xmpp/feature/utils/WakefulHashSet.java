/*
 * Ties a wake lock to set membership: each newly added element acquires the lock once, and each
 * element actually removed releases it once. With the lock's default reference counting, the
 * device stays awake while the set is non-empty. Duplicates and absent elements change nothing,
 * because acquire and release depend on the boolean result.
 */
package com.taltanix.xmpp.feature.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import java.util.HashSet;

public class WakefulHashSet<E> extends HashSet<E> {
    private final PowerManager.WakeLock mWakeLock;

    @Override
    @SuppressLint("WakelockTimeout")
    public boolean add(E obj) {
        boolean result = super.add(obj);
        if (result) {
            mWakeLock.acquire();
        }

        return result;
    }

    @Override
    public void clear() {
        super.clear();

        // Releases repeatedly because the lock was acquired once per element; stops when no hold
        // remains.
        while (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean result = super.remove(obj);
        if (result) {
            mWakeLock.release();
        }

        return result;
    }

    public WakefulHashSet(int size, Context ctx, int wakeLockFlags, String wakeLockName) {
        super(size);
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        this.mWakeLock = pm.newWakeLock(wakeLockFlags, wakeLockName);
    }

    public boolean add(E obj, long timeout) {
        boolean result = super.add(obj);
        if (result) {
            // This acquisition lapses by itself after timeout milliseconds, even if the element is
            // still in the set.
            mWakeLock.acquire(timeout);
        }

        return result;
    }

}
