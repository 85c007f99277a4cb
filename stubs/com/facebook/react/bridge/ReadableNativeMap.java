package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for React Native's ReadableNativeMap (the RN runtime is not served). The values are
 * held in plain Java as JS gives them: null, Boolean, Double for every number, String, and nested
 * maps and arrays. A key the map does not hold reads as null.
 */
public class ReadableNativeMap implements ReadableMap {

    final HashMap<String, Object> mValues = new HashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mValues.get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) mValues.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mValues.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(mValues.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (String key : mValues.keySet()) {
            result.put(key, toJava(mValues.get(key)));
        }
        return result;
    }

    /** Nested maps and arrays become HashMaps and ArrayLists. */
    static Object toJava(Object value) {
        if (value instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) value).toHashMap();
        }
        if (value instanceof WritableNativeArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : ((WritableNativeArray) value).mValues) {
                list.add(toJava(item));
            }
            return list;
        }
        return value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    /** As in React Native: the map as JSON. */
    @Override
    public String toString() {
        return new JSONObject(toHashMap()).toString();
    }
}
