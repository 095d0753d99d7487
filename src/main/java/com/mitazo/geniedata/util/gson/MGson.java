/*
 * Builds the app's Gson with lenient number adapters for int, long and double and their boxed
 * types. Each read goes through readNumberText, which turns JSON null or an empty or blank string
 * into 0 and accepts numbers written as strings. Writes emit the value unchanged. HTML escaping is
 * off, so characters such as < and = stay literal in the output.
 */
package com.mitazo.geniedata.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 应用内统一的 Gson：服务器的数字字段可能是 ""、null 或字符串形式的数字，读作 0 或对应数值
 */
public class MGson {

    /**
     * A new Gson is built on each call, while the three adapters are shared static instances.
     */
    public static Gson newGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(int.class, INTEGER)
                .registerTypeAdapter(Integer.class, INTEGER)
                .registerTypeAdapter(long.class, LONG)
                .registerTypeAdapter(Long.class, LONG)
                .registerTypeAdapter(double.class, DOUBLE)
                .registerTypeAdapter(Double.class, DOUBLE)
                .create();
    }

    /** 读出数字的文本，空串与 null 为 null */
    private static String readNumberText(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts an unquoted number token and returns its text, so 12 and "12"
        // read the same; surrounding spaces are trimmed.
        String text = in.nextString().trim();
        return text.isEmpty() ? null : text;
    }

    private static final TypeAdapter<Integer> INTEGER = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            // A null boxed value is written as JSON null.
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            String text = readNumberText(in);
            try {
                // Parsing as a double first lets decimals and exponents through, truncated toward
                // zero: "3.9" gives 3 and "1e2" gives 100. Values outside the int range clamp to
                // Integer.MAX_VALUE or MIN_VALUE, and text such as "abc" raises
                // JsonSyntaxException.
                return text == null ? 0 : (int) Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    };

    private static final TypeAdapter<Long> LONG = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            String text = readNumberText(in);
            try {
                // Whole numbers go through Long.parseLong first, so a large value such as
                // 9007199254740993 keeps every digit. Only on failure, for example with "12.7",
                // does it fall back to a double and truncate to 12.
                return text == null ? 0L : Long.parseLong(text);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(text);
                } catch (NumberFormatException e2) {
                    throw new JsonSyntaxException(e2);
                }
            }
        }
    };

    private static final TypeAdapter<Double> DOUBLE = new TypeAdapter<Double>() {
        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            out.value(value);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            String text = readNumberText(in);
            try {
                // Double.parseDouble also accepts forms such as "NaN" and "Infinity".
                return text == null ? 0d : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    };
}
