// Stand-in for the exponential backoff used by XmppConnector (obfuscated d.f.a.a, library not
// identified, not served): only the members this app calls.
package d.f.a;

import java.util.concurrent.TimeUnit;

/**
 * Delay before a retry: the initial delay for the first retries, then multiplied by the factor
 * for each further retry, never more than the maximum.
 */
public class a {
    private final long initialMillis;
    private final long maxMillis;
    private final int multiplier;
    private final int flatRetries;

    private a(long initialMillis, long maxMillis, int multiplier, int flatRetries) {
        this.initialMillis = initialMillis;
        this.maxMillis = maxMillis;
        this.multiplier = multiplier;
        this.flatRetries = flatRetries;
    }

    /** Builder with 1 s initial delay, 60 s maximum, factor 2 and one flat retry. */
    public static b a() {
        return new b();
    }

    /** Delay in milliseconds before retry number retry (counted from 1). */
    public long a(int retry) {
        long delay = initialMillis;
        for (int i = flatRetries; i < retry && delay < maxMillis; i++) {
            delay *= multiplier;
        }
        return Math.min(delay, maxMillis);
    }

    public static class b {
        private long initialMillis = 1000L;
        private long maxMillis = 60000L;
        private int multiplier = 2;
        private int flatRetries = 1;

        /** Initial delay. */
        public b a(TimeUnit unit, long value) {
            initialMillis = unit.toMillis(value);
            return this;
        }

        /** Maximum delay. */
        public b b(TimeUnit unit, long value) {
            maxMillis = unit.toMillis(value);
            return this;
        }

        /** Factor the delay grows by per retry. */
        public b a(int factor) {
            multiplier = Math.max(1, factor);
            return this;
        }

        /** Number of first retries that keep the initial delay. */
        public b b(int retries) {
            flatRetries = Math.max(1, retries);
            return this;
        }

        public a a() {
            return new a(initialMillis, maxMillis, multiplier, flatRetries);
        }
    }
}
