package com.lanrovan.android.nativeqs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Query strings to and from objects, nesting by brackets: "a=1&b[c]=2&d[0]=x&d[1]=y" is
 * {"a":"1","b":{"c":"2"},"d":["x","y"]}. Keys and values are percent-encoded (UTF-8); every
 * value reads back as a string.
 */
public class NativeQS {
    private static final String UTF8 = "UTF-8";

    public static JSONObject parse(String query) throws ParseException {
        JSONObject result = new JSONObject();
        if (query == null) {
            return result;
        }
        if (query.startsWith("?")) {
            query = query.substring(1);
        }
        try {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                put(result, path(key), value);
            }
        } catch (JSONException | IllegalArgumentException | ClassCastException | UnsupportedEncodingException e) {
            throw new ParseException("cannot parse query: " + query, e);
        }
        return result;
    }

    public static String stringify(JSONObject object) throws StringifyException {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                append(sb, key, object.opt(key));
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            throw new StringifyException("cannot stringify " + object, e);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, Object value) throws UnsupportedEncodingException, JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String child = keys.next();
                append(sb, key + "[" + child + "]", object.opt(child));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                append(sb, key + "[" + i + "]", array.get(i));
            }
        } else {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(key)).append('=').append(value == null || value == JSONObject.NULL ? "" : encode(String.valueOf(value)));
        }
    }

    /** "a[b][]" is a, b and "" (an empty segment appends to an array). */
    private static List<String> path(String key) {
        List<String> path = new ArrayList<>();
        int open = key.indexOf('[');
        if (open <= 0 || !key.endsWith("]")) {
            path.add(key);
            return path;
        }
        path.add(key.substring(0, open));
        for (String segment : key.substring(open + 1, key.length() - 1).split("\\]\\[", -1)) {
            path.add(segment);
        }
        return path;
    }

    private static void put(Object container, List<String> path, String value) throws JSONException {
        String segment = path.get(0);
        boolean last = path.size() == 1;
        Object child = null;
        if (!last) {
            String next = path.get(1);
            child = next.isEmpty() || next.matches("\\d+") ? new JSONArray() : new JSONObject();
        }
        if (container instanceof JSONArray) {
            JSONArray array = (JSONArray) container;
            int index = segment.isEmpty() ? array.length() : Integer.parseInt(segment);
            // An index may run ahead of the array by at most 20 (qs's arrayLimit), so that one
            // huge index cannot pad the array with nulls until memory runs out.
            if (index > array.length() + 20) {
                throw new IllegalArgumentException("array index too large: " + segment);
            }
            Object existing = array.opt(index);
            if (last) {
                array.put(index, value);
                return;
            }
            if (existing == null || existing == JSONObject.NULL) {
                array.put(index, child);
                existing = child;
            }
            put(existing, path.subList(1, path.size()), value);
        } else {
            JSONObject object = (JSONObject) container;
            if (last) {
                object.put(segment, value);
                return;
            }
            Object existing = object.opt(segment);
            if (existing == null) {
                object.put(segment, child);
                existing = child;
            }
            put(existing, path.subList(1, path.size()), value);
        }
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, UTF8).replace("+", "%20");
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, UTF8);
    }
}
