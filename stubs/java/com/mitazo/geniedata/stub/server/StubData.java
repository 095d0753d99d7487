/*
 * Stand-in for the app's own API server (not available): its data, read from JSON files under
 * stubs/data/ and kept in memory per server instance.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The data of one server instance. {@link #list}/{@link #object} read {@code <dir>/<name>.json} once;
 * the returned JSON is this instance's own copy, so writes to it are seen by later reads (and
 * vanish with the instance). {@link #store} gives named in-memory maps for state the files don't hold.
 * Fields whose name starts with "_" are server-side only ({@link #publicCopy} drops them).
 */
public final class StubData {
    private final Path dir;
    private final Map<String, JsonElement> files = new HashMap<>();
    private final Map<String, Map<String, JsonElement>> stores = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();

    StubData(Path dir) {
        this.dir = dir;
    }

    /** The array in data file {@code name.json}. */
    public synchronized JsonArray list(String name) {
        return load(name).getAsJsonArray();
    }

    /** The object in data file {@code name.json}. */
    public synchronized JsonObject object(String name) {
        return load(name).getAsJsonObject();
    }

    /** A named map of this instance, empty at start. */
    public synchronized Map<String, JsonElement> store(String name) {
        return stores.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Keeps an uploaded file; it is served at {@code GET <base>/<path>}. */
    public synchronized void putUpload(String path, byte[] content) {
        uploads.put(path, content);
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    private JsonElement load(String name) {
        return files.computeIfAbsent(name, n -> {
            Path file = dir.resolve(n + ".json");
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException("stub data file " + file, e);
            }
        });
    }

    /** The string value of a field ("" when absent or null). */
    public static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The first object of the list whose field equals value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (value != null && value.equals(str(object, field))) {
                return object;
            }
        }
        return null;
    }

    /** The objects with a field value equal to value. */
    public static JsonArray filter(JsonArray list, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            if (value != null && value.equals(str(element.getAsJsonObject(), field))) {
                result.add(element);
            }
        }
        return result;
    }

    /** The objects where one of the fields contains the keyword (ignoring case); all for an empty keyword. */
    public static JsonArray search(JsonArray list, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            for (String field : fields) {
                if (str(object, field).toLowerCase(Locale.ROOT).contains(key)) {
                    result.add(element);
                    break;
                }
            }
        }
        return result;
    }

    /** A copy without the server-side fields (names starting with "_"). */
    public static JsonObject publicCopy(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }
}
