/*
 * Wraps one Gson JsonReader so the list parsers can read loosely typed JSON without handling
 * checked exceptions. Every read goes through the same reader, so calls must follow the document's
 * structure: beginObject, then nextName and a value read until hasNext is false, then endObject.
 * Reads that fail at the stream level are rethrown as IllegalStateException. The number readers
 * take a number, a numeric string, a boolean or null for the same field, so a server that changes
 * a field's JSON type does not break parsing.
 */
package com.yb.ballworld.score.ui.match.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

/**
 * Gson's JsonReader over a string, lenient, with read errors turned into unchecked exceptions and
 * null values read as null strings or zero numbers.
 */
public class JsonReaderWrapper {
    private final JsonReader reader;

    public JsonReaderWrapper(String json) {
        // A null input becomes an empty reader, so the first read fails with Gson's end-of-input
        // error, rethrown unchecked.
        reader = new JsonReader(new StringReader(json == null ? "" : json));
        // Lenient mode lets Gson accept unquoted names and strings, single quotes and other
        // relaxed syntax.
        reader.setLenient(true);
    }

    /**
     * Keeps the original IOException as the cause so its stack trace stays visible.
     */
    private static IllegalStateException wrap(IOException e) {
        return new IllegalStateException(e.getMessage(), e);
    }

    private JsonToken peek() {
        try {
            return reader.peek();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /** True when the next value is null; the value is not consumed. */
    public boolean isNull() {
        return peek() == JsonToken.NULL;
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void beginArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void beginObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public String nextName() {
        try {
            return reader.nextName();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public String nextString() {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // A boolean comes back as "true" or "false". A number comes back as its text, because
            // Gson's nextString accepts numbers.
            if (reader.peek() == JsonToken.BOOLEAN) {
                return String.valueOf(reader.nextBoolean());
            }
            return reader.nextString();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public int nextInt() {
        // Truncates toward zero, so 3.9 or "3.9" gives 3. Null, false and text that is not a
        // number give 0.
        return (int) nextDouble();
    }

    public long nextLong() {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0L;
            }
            // A quoted number goes through ParserUtil.str2Long, so "12.7" gives 12 and "abc" gives
            // 0 instead of failing.
            if (reader.peek() == JsonToken.STRING) {
                return ParserUtil.str2Long(reader.nextString());
            }
            return reader.nextLong();
        } catch (IOException | NumberFormatException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public double nextDouble() {
        try {
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return 0D;
            }
            if (token == JsonToken.BOOLEAN) {
                return reader.nextBoolean() ? 1D : 0D;
            }
            // A string that is not a number, such as "-" or "", gives 0 here rather than an
            // exception.
            if (token == JsonToken.STRING) {
                String s = reader.nextString();
                try {
                    return Double.parseDouble(s.trim());
                } catch (NumberFormatException e) {
                    return 0D;
                }
            }
            return reader.nextDouble();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw wrap(e);
        }
    }
}
