/*
 * Stand-in for the app's own API server (not available): one request, as the app sends it.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fields of a form-encoded or multipart POST, the caller and its paging.
 * The app adds uid, version and token to every form (RetrofitService; saveCard adds them itself):
 * token = md5(md5(uid or "999") + md5(SALT) + md5("yyyy-MM-dd HH:mm")).
 */
public final class ApiCall {

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Upload(String fileName, String contentType, byte[] content) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    private final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final StubData data;
    private final String baseUrl;

    ApiCall(String path, String contentType, byte[] body, StubData data, String baseUrl) {
        this.path = path;
        this.data = data;
        this.baseUrl = baseUrl;
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String path() {
        return path;
    }

    public StubData data() {
        return data;
    }

    /** The server's base URL, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The first value of a field, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** All values of a field (e.g. "scope[]"); empty when absent. */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    /** A field that must be present and not empty (else 400). */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.badRequest("缺少参数 " + name);
        }
        return value;
    }

    /** An integer field; def when absent or empty, 400 when not a number. */
    public int intParam(String name, int def) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("参数 " + name + " 不是整数: " + value);
        }
    }

    public Upload upload(String name) {
        return uploads.get(name);
    }

    /** The uid the app sent ("" when not logged in). */
    public String uid() {
        String uid = param("uid");
        return uid == null ? "" : uid;
    }

    /** The logged-in user (from users.json, this instance's copy), or null. */
    public JsonObject user() {
        String uid = uid();
        if (uid.isEmpty() || !tokenValid(uid)) {
            return null;
        }
        return StubData.find(data.list("users"), "uid", uid);
    }

    /** The logged-in user, else 702. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw ApiError.notLoggedIn();
        }
        return user;
    }

    /** The logged-in and certified user (is_auth "1"), else 702 / 703. */
    public JsonObject requireCertified() {
        JsonObject user = requireUser();
        if (!"1".equals(StubData.str(user, "is_auth"))) {
            throw ApiError.notCertified();
        }
        return user;
    }

    /**
     * One page of the list, as the app pages: "page" from 1 and "num" per page (default 20).
     */
    public JsonArray page(JsonArray all) {
        int page = Math.max(1, intParam("page", 1));
        int num = Math.max(1, intParam("num", 20));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * num; i < all.size() && i < page * num; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** The token matches uid for this minute or the one before or after. */
    private boolean tokenValid(String uid) {
        String token = param("token");
        if (token == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (long shift = -60_000L; shift <= 60_000L; shift += 60_000L) {
            String expected = Md5Utils.md5(Md5Utils.md5(uid) + Md5Utils.md5(RetrofitService.SALT)
                    + Md5Utils.md5(format.format(new Date(now + shift))));
            if (expected.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private void parseForm(String body) {
        if (body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** multipart/form-data: parts separated by "--boundary", headers, empty line, content. */
    private void parseMultipart(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.badRequest("multipart 缺少 boundary");
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, Math.max(0, contentEnd - (headerEnd + 4)));
            addPart(headers, content.toByteArray());
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            uploads.put(name, new Upload(fileName, type, content));
        } else {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attribute) {
        String key = attribute + "=\"";
        int start = 0;
        while ((start = header.indexOf(key, start)) >= 0) {
            char before = start == 0 ? ' ' : header.charAt(start - 1);
            if (before == ' ' || before == ';') {
                int end = header.indexOf('"', start + key.length());
                return end < 0 ? null : header.substring(start + key.length(), end);
            }
            start += key.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
