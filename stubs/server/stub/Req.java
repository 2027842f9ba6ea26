// Stand-in servers (test code): one request as the handlers see it.
package stub;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String host;
    /** Normalised path (see {@link Router}); {@link #tail} is what a "/x/*" route matched after "/x/". */
    public final String path;
    public String tail = "";
    public final byte[] body;
    private final HttpExchange ex;
    private final Map<String, String> params = new LinkedHashMap<>();
    private List<Part> parts;

    Req(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        this.path = path;
        this.body = ex.getRequestBody().readAllBytes();
        decode(ex.getRequestURI().getRawQuery());
        if (contentType().startsWith("application/x-www-form-urlencoded")) decode(text());
    }

    private void decode(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            params.putIfAbsent(url(k), i < 0 ? "" : url(pair.substring(i + 1)));
        }
    }

    private static String url(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query or form parameter, or a multipart text field; null if absent. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null && contentType().startsWith("multipart/")) {
            for (Part p : parts()) if (p.name.equals(name) && p.filename == null) return new String(p.data, StandardCharsets.UTF_8);
        }
        return v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The (decoded) tail split at "/": "/x/*" called as /x/a/b gives seg(0)="a", seg(1)="b" ("" when missing). */
    public String seg(int i) {
        String[] s = tail.split("/");
        return i < s.length ? s[i] : "";
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A cookie value from the Cookie header (the app sends back what Set-Cookie gave it). */
    public String cookie(String name) {
        String c = header("Cookie");
        if (c == null) return null;
        for (String kv : c.split(";")) {
            String t = kv.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1);
        }
        return null;
    }

    public String contentType() {
        String c = header("Content-Type");
        return c == null ? "" : c.toLowerCase();
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON, in JDK types (Map, List, String, Long, Double, Boolean). */
    public Object json() {
        return Json.parse(text());
    }

    public Map<String, Object> jsonObject() {
        return Json.object(text());
    }

    /** The parts of a multipart body (files and fields). */
    public List<Part> parts() {
        if (parts != null) return parts;
        parts = new ArrayList<>();
        String ct = header("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] sep = ("--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = new String(sep, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String data = chunk.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.add(new Part(attr(headers, "name"), attr(headers, "filename"), data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}
