// Stand-in servers (test code): maps method + path to a handler.
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes are "/a/b" (exact) or "/a/*" (prefix: the rest is {@link Req#tail}, "/a" alone gives an empty tail);
 * the longest match wins. Method "*" takes any method. Paths are normalised first: repeated slashes fold,
 * a trailing slash goes, and the first matching strip prefix (e.g. a context path "/app-rest") is removed.
 */
public final class Router {
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> strip = new ArrayList<>();

    public Router strip(String... prefixes) {
        strip.addAll(List.of(prefixes));
        return this;
    }

    public Router on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
        return this;
    }

    public Router get(String path, Handler h) {
        return on("GET", path, h);
    }

    public Router post(String path, Handler h) {
        return on("POST", path, h);
    }

    public Router any(String path, Handler h) {
        return on("*", path, h);
    }

    public String normalise(String rawPath) {
        String p = rawPath.replaceAll("/{2,}", "/");
        for (String s : strip) {
            if (p.equals(s) || p.startsWith(s + "/")) {
                p = p.substring(s.length());
                break;
            }
        }
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    /** The handler for the request (sets its tail), or null. */
    Handler find(Req req) {
        for (String m : new String[] {req.method, "*"}) {
            Handler h = routes.get(m + " " + req.path);
            if (h != null) return h;
        }
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            String m = key.substring(0, sp), p = key.substring(sp + 1);
            if (!p.endsWith("/*") || !(m.equals("*") || m.equals(req.method))) continue;
            String base = p.substring(0, p.length() - 2);
            boolean hit = req.path.equals(base) || req.path.startsWith(base + "/");
            if (hit && base.length() > bestLen) {
                best = e.getValue();
                bestLen = base.length();
                req.tail = req.path.length() > base.length() ? req.path.substring(base.length() + 1) : "";
            }
        }
        return best;
    }
}
