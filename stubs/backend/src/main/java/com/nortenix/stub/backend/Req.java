/*
 * Stand-in for the NorteNix app's REST back end (not the real service): one parsed request, with
 * query, form, multipart and JSON parameters read through one accessor.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** One file part of a multipart body. */
    static final class FilePart {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> headers = new HashMap<>();
    final Map<String, String> params = new HashMap<>();
    final List<FilePart> files = new ArrayList<>();
    JsonElement json;
    byte[] body;

    Store.Token token;
    Store.User user;

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** A JSON request made in this process (a test acting as another user's app). */
    static Req json(String method, String path, String json) {
        Req r = new Req(method, path);
        r.body = json.getBytes(StandardCharsets.UTF_8);
        r.json = JsonParser.parseString(json);
        return r;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath());
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        try (InputStream in = ex.getRequestBody()) {
            r.body = readAll(in);
        }
        String type = r.headers.getOrDefault("content-type", "");
        String text = new String(r.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, r.params);
        } else if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) r.parseMultipart(type.substring(b + 9).replace("\"", "").trim());
        } else if (!text.isBlank()) {
            try {
                r.json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                // a body that is neither form nor JSON is kept only as bytes
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = null;
            String fileName = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.add(new FilePart(name, fileName, ctype, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------------

    JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the query, form or multipart fields, or a top-level JSON value. */
    String s(String key) {
        String v = params.get(key);
        if (v != null) return v;
        JsonObject o = obj();
        if (o.has(key) && !o.get(key).isJsonNull()) {
            JsonElement e = o.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** The first non-blank of several parameter names. */
    String any(String... keys) {
        for (String k : keys) {
            String v = s(k);
            if (v != null && !v.isBlank()) return v;
        }
        return null;
    }

    String req(String key) throws BackendStub.ApiException {
        String v = s(key);
        if (v == null || v.isBlank()) throw new BackendStub.ApiException(400001, key + " is required");
        return v;
    }

    int i(String key, int def) {
        String v = s(key);
        try {
            return v == null || v.isBlank() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean b(String key) {
        return "true".equalsIgnoreCase(s(key));
    }

    BigDecimal amount(String... keys) throws BackendStub.ApiException {
        String v = any(keys);
        try {
            BigDecimal a = new BigDecimal(v.replace(",", "").trim());
            if (a.signum() <= 0) throw new NumberFormatException();
            return a;
        } catch (RuntimeException e) {
            throw new BackendStub.ApiException(400001, "A valid amount is required");
        }
    }

    String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** "user:secret" of a Basic Authorization header, or null. */
    String basicClient() {
        String a = header("Authorization");
        if (a == null || !a.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            return new String(Base64.getDecoder().decode(a.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The token of a Bearer Authorization header (any letter case), or null. */
    String bearer() {
        String a = header("Authorization");
        if (a == null || !a.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return a.substring(7).trim();
    }
}
