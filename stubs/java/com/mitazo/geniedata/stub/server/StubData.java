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
import java.util.Arrays;
import java.util.Collections;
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
    /** The files holding the objects of each object_type (1 product, 2 agency, 3 person, 4 article), in search order. */
    private static final String[][] OBJECT_FILES = {
            {"select_products", "detail_products", "search_products", "lib_products", "mine_products", "home_trade"},
            {"select_agencies", "detail_agencies", "search_agencies", "lib_agencies", "lib_fas", "discover_active"},
            {"detail_persons", "lib_persons", "search_persons"},
            {"detail_news", "select_news", "home_news", "home_hot", "home_follow_news", "search_news", "lib_track_news", "mine_push"}};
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

    /** The product, agency, person or article (object_type "1".."4") with the ticket (article_id), or null. */
    public synchronized JsonObject objectOf(String type, String ticket) {
        int index = Arrays.asList("1", "2", "3", "4").indexOf(type);
        for (String file : index < 0 ? new String[0] : OBJECT_FILES[index]) {
            JsonElement content = load(file); // a list, or an object of lists (discover_active)
            for (JsonElement list : content.isJsonArray() ? Collections.singleton(content) : content.getAsJsonObject().asMap().values()) {
                JsonObject object = list.isJsonArray() ? find(list.getAsJsonArray(), index == 3 ? "article_id" : "ticket", ticket) : null;
                if (object != null) {
                    return object;
                }
            }
        }
        return null;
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

    /** Puts the item at the head of the list (newest first). */
    public static void prepend(JsonArray list, JsonElement item) {
        list.add(item);
        for (int i = list.size() - 1; i > 0; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(0, item);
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
