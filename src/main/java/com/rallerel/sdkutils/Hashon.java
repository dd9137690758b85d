/*
 * Turns a JSON object text into a HashMap tree, and a map back into JSON text. fromJson parses
 * once, then toMap and toValue recurse into each other: toMap copies each key, and toValue turns
 * nested objects into maps, arrays into ArrayLists and JSON null into Java null.
 */
package com.rallerel.sdkutils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Converts JSON text to HashMap (nested objects as HashMap, arrays as ArrayList) and back.
 */
public class Hashon {

    /**
     * Returns null for null or malformed input.
     */
    @SuppressWarnings("unchecked")
    public <T> HashMap<String, T> fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return (HashMap<String, T>) toMap(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public String fromHashMap(HashMap<String, ?> map) {
        return new JSONObject(map).toString();
    }

    private static HashMap<String, Object> toMap(JSONObject object) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes null, so {"a":null} gives a map that keeps key "a" with a null
        // value instead of dropping the key.
        return value == JSONObject.NULL ? null : value;
    }
}
