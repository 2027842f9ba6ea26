// Stand-in servers (test code): the in-memory data of all stand-in backends, seeded from JSON files.
package stub;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Named collections of records (maps). A seed file is a JSON object whose keys are collection names: an array
 * becomes the records of that collection, an object becomes its single record ({@link #one}).
 * The state lives in one JVM-wide map (kept in the system properties), so tests in any Robolectric sandbox
 * and the server threads see the same data; values are JDK types only.
 */
public final class Store {
    private static final Map<String, Object> ROOT = global("stub.store", ConcurrentHashMap::new);
    private static final List<String> SEEDS = global("stub.store.seeds", () -> Collections.synchronizedList(new ArrayList<>()));
    private static final AtomicLong IDS = global("stub.store.ids", () -> new AtomicLong(1000));

    private Store() {
    }

    /** One JVM-wide object under a name, made on first use (JDK types only). */
    @SuppressWarnings("unchecked")
    public static <T> T global(String name, Supplier<T> make) {
        synchronized (System.getProperties()) {
            Object o = System.getProperties().get(name);
            if (o == null) {
                o = make.get();
                System.getProperties().put(name, o);
            }
            return (T) o;
        }
    }

    /** Loads a seed file from the class path (once per JVM; again after {@link #reset}). */
    public static synchronized void seed(String resource) {
        if (SEEDS.contains(resource)) return;
        SEEDS.add(resource);
        ROOT.putAll(load(resource));
    }

    /** Back to the seeded state: drops what the tests and the app stored (no moment without the seeds). */
    public static synchronized void reset() {
        Map<String, Object> fresh = new LinkedHashMap<>();
        for (String r : new ArrayList<>(SEEDS)) fresh.putAll(load(r));
        ROOT.keySet().retainAll(fresh.keySet());
        ROOT.putAll(fresh);
    }

    private static Map<String, Object> load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("seed file not on the class path: " + resource);
            Map<String, Object> m = Json.object(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            m.replaceAll((k, v) -> v instanceof List ? Collections.synchronizedList(new ArrayList<>((List<?>) v))
                    : v instanceof Map ? Collections.synchronizedMap(new LinkedHashMap<>((Map<?, ?>) v)) : v);
            return m;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces a collection (a list of records) or a single record (a map). */
    @SuppressWarnings("unchecked")
    public static void put(String name, Object value) {
        if (value instanceof List) {
            List<Map<String, Object>> l = list(name);
            synchronized (l) {
                l.clear();
                l.addAll((List<Map<String, Object>>) value);
            }
        } else {
            ROOT.put(name, value);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) ROOT.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The single record of that name (an empty one, kept, when none was seeded). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> one(String name) {
        return (Map<String, Object>) ROOT.computeIfAbsent(name, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public static List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> l = list(name);
        synchronized (l) {
            for (Map<String, Object> r : l) if (test.test(r)) out.add(r);
        }
        return out;
    }

    /** First record whose field, as text, equals value; null if none. */
    public static Map<String, Object> find(String name, String field, Object value) {
        List<Map<String, Object>> l = where(name, r -> eq(r.get(field), value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record; gives it an "id" (text) when it has none. */
    public static Map<String, Object> add(String name, Map<String, Object> record) {
        Map<String, Object> r = new LinkedHashMap<>(record);
        r.putIfAbsent("id", newId());
        list(name).add(r);
        return r;
    }

    public static boolean remove(String name, String field, Object value) {
        return list(name).removeIf(r -> eq(r.get(field), value));
    }

    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    public static boolean eq(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
